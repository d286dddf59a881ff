package cn.britenor.ywtc.bean;

/**
 * WeChat prepay order: the prepay id and the app's own order number.
 */
public class WXOrder {
    private String prepay_id;
    private String orderNo;

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
