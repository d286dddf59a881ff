/*
 * Getter/setter bean holding contents text, two price bounds, a contact name and phone, a park
 * name, an ask id and a status. It has no logic.
 */
package cn.britenor.ywtc.entities;

public class BuyDetail {

    private String contents;
    /**
     * The upper bound is a float while startPrice is a String, so the two bounds need different
     * handling when compared.
     */
    private float endPrice;
    private String linkman;
    private String linkphone;
    private String parkName;
    private int parkSpaceAskId;
    private String startPrice;
    /**
     * status is a raw int; this class defines no codes for it.
     */
    private int status;

    public String getContents() {
        return contents;
    }

    public float getEndPrice() {
        return endPrice;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getLinkphone() {
        return linkphone;
    }

    public String getParkName() {
        return parkName;
    }

    public int getParkSpaceAskId() {
        return parkSpaceAskId;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public int getStatus() {
        return status;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setEndPrice(float endPrice) {
        this.endPrice = endPrice;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public void setLinkphone(String linkphone) {
        this.linkphone = linkphone;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public void setParkSpaceAskId(int parkSpaceAskId) {
        this.parkSpaceAskId = parkSpaceAskId;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
