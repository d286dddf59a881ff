package cn.britenor.ywtc.entity;

/**
 * A WeChat payment order: the prepay id WeChat pays.
 */
public class WXOrder {
    private String prepayId;

    public String getPrepayId() {
        return prepayId;
    }
}
