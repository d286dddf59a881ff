/*
 * Bean for one car park: location, name, id, price, distance, counts and type values. It also has
 * two view-state flags, isCheck and isSelect, which start false. Getters and setters only read and
 * write the fields.
 */
package cn.britenor.ywtc.entities;

public class CarPark {

    /**
     * Coordinates are doubles here, unlike the floats in BookingList.
     */
    private double latitude;  	//纬度
    private double longitude;  	//经度
    /**
     * Counts and type codes are raw ints with no range checks.
     */
    private int allowBookCount;
    private int car_controller_type; //车位锁类型
    private String name;   //车场名称
    private int parkId;   //车场id


    private float price;   //价格
    /**
     * distance is a whole number; this class does not fix its unit.
     */
    private int distance;    //距离
    private int parkType;
    private int spaceCount;
    private String address; //地址
    /**
     * Defaults to false when never set.
     */
    private boolean cooperation;

    public boolean isCooperation() {
        return cooperation;
    }

    public String getAddress() {
        return address;
    }


    public int getAllowBookCount() {
        return allowBookCount;
    }

    public int getCar_controller_type() {
        return car_controller_type;
    }

    public int getDistance() {
        return distance;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public int getParkId() {
        return parkId;
    }

    public int getParkType() {
        return parkType;
    }

    public float getPrice() {
        return price;
    }

    public int getSpaceCount() {
        return spaceCount;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAllowBookCount(int allowBookCount) {
        this.allowBookCount = allowBookCount;
    }

    public void setCar_controller_type(int car_controller_type) {
        this.car_controller_type = car_controller_type;
    }

    /**
     * isCheck starts false and is read and written only through isCheck and setCheck.
     */
    private boolean isCheck = false;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setCooperation(boolean cooperation) {
        this.cooperation = cooperation;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParkId(int parkId) {
        this.parkId = parkId;
    }

    public void setParkType(int parkType) {
        this.parkType = parkType;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    /**
     * isSelect starts false and is written only through setSelect.
     */
    private boolean isSelect = false;
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSpaceCount(int spaceCount) {
        this.spaceCount = spaceCount;
    }
}
