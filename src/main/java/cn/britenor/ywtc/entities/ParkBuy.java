/*
 * Holds one request-to-buy listing for a parking space as a mutable bean, with a getter and setter
 * per field.
 */
package cn.britenor.ywtc.entities;

public class ParkBuy {
    private String contents;
    /**
     * endPrice and startPrice bound a price range as doubles. Nothing here checks that startPrice
     * is not above endPrice, so a range such as 300 to 200 is stored as given.
     */
    private double endPrice;
    private String parkName;
    private int parkSpaceAskId;
    private double startPrice;

    public String getContents() {
        return contents;
    }

    public double getEndPrice() {
        return endPrice;
    }

    public String getParkName() {
        return parkName;
    }

    public int getParkSpaceAskId() {
        return parkSpaceAskId;
    }

    public double getStartPrice() {
        return startPrice;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setEndPrice(double endPrice) {
        this.endPrice = endPrice;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public void setParkSpaceAskId(int parkSpaceAskId) {
        this.parkSpaceAskId = parkSpaceAskId;
    }

    public void setStartPrice(double startPrice) {
        this.startPrice = startPrice;
    }
}
