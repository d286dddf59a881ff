/*
 * Bean for one park-space ask: its id, park name, free text and a price range held as two doubles.
 * The explicit no-argument constructor does the same as the implicit one would.
 */
package cn.britenor.ywtc.entity;

public class ParkBuy {
    private int parkSpaceAskId;
    private String parkName;
    private String contents;
    /**
     * Nothing ties startPrice to endPrice, so each is stored exactly as set.
     */
    private double startPrice;
    private double endPrice;

    public int getParkSpaceAskId() {
        return parkSpaceAskId;
    }

    public void setParkSpaceAskId(int parkSpaceAskId) {
        this.parkSpaceAskId = parkSpaceAskId;
    }

    public ParkBuy() {
        super();
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public double getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(double startPrice) {
        this.startPrice = startPrice;
    }

    public double getEndPrice() {
        return endPrice;
    }

    public void setEndPrice(double endPrice) {
        this.endPrice = endPrice;
    }
}
