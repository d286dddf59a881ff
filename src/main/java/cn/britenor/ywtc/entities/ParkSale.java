/*
 * Holds one parking-space sale listing as a mutable bean: park name and address, listing id and
 * price, each with a plain getter and setter.
 */
package cn.britenor.ywtc.entities;

public class ParkSale {
    private String parkAddress;
    private String parkName;
    private int parkSpaceSellId;
    /**
     * price is a double here, while SaleDetail keeps its price as a float.
     */
    private double price;

    public String getParkAddress() {
        return parkAddress;
    }

    public String getParkName() {
        return parkName;
    }

    public int getParkSpaceSellId() {
        return parkSpaceSellId;
    }

    public double getPrice() {
        return price;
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

    public void setPrice(double price) {
        this.price = price;
    }
}
