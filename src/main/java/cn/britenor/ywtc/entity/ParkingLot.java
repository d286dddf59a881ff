package cn.britenor.ywtc.entity;

/**
 * A car park, by its name.
 */
public class ParkingLot {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
