/*
 * Holds the full details of one parking-space sale listing as a mutable bean with plain accessors.
 * Besides the fields of ParkSale, it carries contact name and phone, space number, description and
 * status.
 */
package cn.britenor.ywtc.entities;

public class SaleDetail {
    private String contents;
    private String linkman;
    /**
     * linkphone is a string stored as given, with no format check.
     */
    private String linkphone;
    private String parkAddress;
    private String parkName;
    private int parkSpaceSellId;
    /**
     * price is a float here but a double in ParkSale. Copying a ParkSale price into it needs a
     * cast and can lose precision.
     */
    private float price;
    private String spaceNo;
    /**
     * status is an int code stored as given.
     */
    private int status;

    public String getContents() {
        return contents;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getLinkphone() {
        return linkphone;
    }

    public String getParkAddress() {
        return parkAddress;
    }

    public String getParkName() {
        return parkName;
    }

    public int getParkSpaceSellId() {
        return parkSpaceSellId;
    }

    public float getPrice() {
        return price;
    }

    public String getSpaceNo() {
        return spaceNo;
    }

    public int getStatus() {
        return status;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public void setLinkphone(String linkphone) {
        this.linkphone = linkphone;
    }

    public void setParkAddress(String parkAddress) {
        this.parkAddress = parkAddress;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public void setParkSpaceSellId(int parkSpaceSellId) {
        this.parkSpaceSellId = parkSpaceSellId;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setSpaceNo(String spaceNo) {
        this.spaceNo = spaceNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
