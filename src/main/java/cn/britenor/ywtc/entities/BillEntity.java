/*
 * Data holder for one bill line that Android can pass between components as a Parcel: trade
 * number, way and type codes with their names, creation time, amount and park name. Accessors only
 * read and assign, and writeToParcel flattens every field in a fixed order.
 */
package cn.britenor.ywtc.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class BillEntity implements Parcelable {

    /**
     * Android finds this public static field by the name CREATOR when rebuilding the object from a
     * Parcel.
     */
    public static final Creator<BillEntity> CREATOR = new a_2();

    private int FID;
    private String FTradeNo;
    private int FTradeWay;
    private String FCreateTime;
    private int FTradeType;
    private double FAmount;
    private String typeName;
    private String wayName;
    private String parkName;

    public int getFID() {
        return FID;
    }

    public String getFTradeNo() {
        return FTradeNo;
    }

    public int getFTradeWay() {
        return FTradeWay;
    }

    public String getFCreateTime() {
        return FCreateTime;
    }

    public int getFTradeType() {
        return FTradeType;
    }

    public double getFAmount() {
        return FAmount;
    }

    public void setFID(int FID) {
        this.FID = FID;
    }

    public void setFTradeNo(String FTradeNo) {
        this.FTradeNo = FTradeNo;
    }

    public void setFTradeWay(int FTradeWay) {
        this.FTradeWay = FTradeWay;
    }

    public void setFCreateTime(String FCreateTime) {
        this.FCreateTime = FCreateTime;
    }

    public void setFTradeType(int FTradeType) {
        this.FTradeType = FTradeType;
    }

    public void setFAmount(double FAmount) {
        this.FAmount = FAmount;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getWayName() {
        return wayName;
    }

    public void setWayName(String wayName) {
        this.wayName = wayName;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes are interleaved rather than in declaration order: int, String, String (wayName),
        // int, String, String (typeName), double, int, String. Whatever reads the parcel must read
        // these nine values in exactly this sequence, so both sides must be reordered together.
        dest.writeInt(this.FID);
        dest.writeString(this.FTradeNo);
        dest.writeString(this.wayName);
        dest.writeInt(this.FTradeWay);
        dest.writeString(this.FCreateTime);
        dest.writeString(this.typeName);
        dest.writeDouble(this.FAmount);
        dest.writeInt(this.FTradeType);
        dest.writeString(this.parkName);
    }
}
