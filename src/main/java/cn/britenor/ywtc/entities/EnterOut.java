/*
 * Bean pairing a device number and a park id with an int type, with plain getters and setters.
 */
package cn.britenor.ywtc.entities;

public class EnterOut {

    private String deviceNo;  //设备号
    private int parkId;  // 车场ID
    private int type;
    public   String getDeviceNo() {
        return deviceNo;
    }

    public int getParkId() {
        return parkId;
    }

    public int getType() {
        return type;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setParkId(int parkId) {
        this.parkId = parkId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
