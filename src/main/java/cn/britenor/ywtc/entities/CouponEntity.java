/*
 * Parcelable holder for a coupon: name and coupon name, creation and expiration dates as text,
 * value, id, type, source type, status and park name. Accessors are one-liners that read or assign
 * a field, and writeToParcel writes all ten fields in declaration order.
 */
package cn.britenor.ywtc.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponEntity implements Parcelable {

    /**
     * Read and written through getName and setName, whose names drop the m prefix.
     */
    private String mName ;
    private String couponName;

    private String FCreateDate;
    private String FExpirationDate;
    private double FValue;
    private int CID;
    private int FType;
    private int FSourceType;
    private int FStatus;
    private String parkName;

    /**
     * Explicit no-arg constructor: Strings start null and numbers start at 0.
     */
    public CouponEntity(){

    }


    public String getName()        {return mName;}
    public String getCouponName()  {return couponName;}
    public String getFCreateDate() {return FCreateDate;}
    public String getFExpirationDate() {return FExpirationDate;}
    public double getFValue()      {return FValue;}
    public int    getCID()         {return CID;}
    public int    getFType()       {return FType;}
    public int    getFSourceType() {return FSourceType;}
    public String getParkName()    {return parkName;}
    public int    getFStatus()     {return FStatus;}


    public void setName        (String name)       { this.mName = name;}
    public void setCouponName  (String couponName) { this.couponName = couponName;}
    public void setFCreateDate (String createDate) {this.FCreateDate = createDate;}
    public void setFExpirationDate(String expirationDate) {this.FExpirationDate = expirationDate;}
    public void setFValue(double value)             {this.FValue = value;}
    public void setCID(int cID)                     {this.CID = cID;}
    public void setFType(int fType)                 {this.FType = fType;}
    public void setFSourceType(int fSourceType)     {this.FSourceType = fSourceType;}
    public void setParkName(String parkName)        {this.parkName = parkName;}
    public void setFStatus(int fStatus)             {this.FStatus = fStatus;}


    /**
     * CREATOR must stay public and static with this name for Android to rebuild a CouponEntity
     * from a Parcel.
     */
    public static final Creator<CouponEntity> CREATOR = new d();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is String, String, String, String, double, int, int, int, String, int.
        // parkName comes before FStatus as declared, and the reading side must match this order
        // exactly.
        dest.writeString(this.mName);
        dest.writeString(this.couponName);
        dest.writeString(this.FCreateDate);
        dest.writeString(this.FExpirationDate);
        dest.writeDouble(this.FValue);
        dest.writeInt(this.CID);
        dest.writeInt(this.FType);
        dest.writeInt(this.FSourceType);
        dest.writeString(this.parkName);
        dest.writeInt(this.FStatus);
    }
}
