/*
 * Holds one record with 28 fields: ids and status codes as ints, and dates, times, notes, rule
 * data and display names as strings. It implements Parcelable, so writeToParcel and the protected
 * Parcel constructor copy all 28 fields in one shared sequence, and CREATOR exposes the factory
 * that Android looks up by name. Setters for the first 24 fields are grouped ahead of their
 * getters, while the last four fields keep each getter next to its setter. The class has no logic
 * beyond storing and flattening values.
 */
package cn.britenor.ywtc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyPublishEntity implements Parcelable{

    private int FUsed;
    /**
     * Several values come in pairs: an int code such as FCompanyCheckStatus or
     * FPlatformCheckStatus has a matching _DspName string, and FPark and FCompany each have
     * _DspName and _NmbName strings. Each member of a pair is stored and parceled on its own, so
     * updating a code never refreshes its name.
     */
    private String FCompanyCheckStatus_DspName;
    private String FUser_DspName;
    private String FSpace;
    private int FCompanyCheckStatus;
    private String FEndDate;
    private String FShareBeginTime;
    /**
     * FRule and FRuleIds are separate strings; nothing here splits FRuleIds or checks it against
     * FRule.
     */
    private String FRule;
    private String FCompanyCheckDate;
    private String FCompany_DspName;
    private String FNote;
    private String FPlatformCheckStatus_DspName;
    private String FPark_NmbName;
    private int FPublish;
    private int FPark;
    private int FID;
    private int FUser;
    private String FPark_DspName;
    private int FPlatformCheckStatus;
    private int FCompany;
    private String FCompany_NmbName;
    private String FBeginDate;
    private String FShareEndTime;
    private String FPlatformCheckDate;
    /**
     * FState is an int code kept apart from statusName; the class never derives one from the
     * other.
     */
    private int FState;
    private String FRuleIds;
    private String statusName;
    private String FApplyDate;
    public void setFUsed(int FUsed) {
        this.FUsed = FUsed;
    }

    public void setFCompanyCheckStatus_DspName(String FCompanyCheckStatus_DspName) {
        this.FCompanyCheckStatus_DspName = FCompanyCheckStatus_DspName;
    }

    public void setFUser_DspName(String FUser_DspName) {
        this.FUser_DspName = FUser_DspName;
    }

    public void setFSpace(String FSpace) {
        this.FSpace = FSpace;
    }

    public void setFCompanyCheckStatus(int FCompanyCheckStatus) {
        this.FCompanyCheckStatus = FCompanyCheckStatus;
    }

    public void setFEndDate(String FEndDate) {
        this.FEndDate = FEndDate;
    }

    public void setFShareBeginTime(String FShareBeginTime) {
        this.FShareBeginTime = FShareBeginTime;
    }

    public void setFRule(String FRule) {
        this.FRule = FRule;
    }

    public void setFCompanyCheckDate(String FCompanyCheckDate) {
        this.FCompanyCheckDate = FCompanyCheckDate;
    }

    public void setFCompany_DspName(String FCompany_DspName) {
        this.FCompany_DspName = FCompany_DspName;
    }

    public void setFNote(String FNote) {
        this.FNote = FNote;
    }

    public void setFPlatformCheckStatus_DspName(String FPlatformCheckStatus_DspName) {
        this.FPlatformCheckStatus_DspName = FPlatformCheckStatus_DspName;
    }

    public void setFPark_NmbName(String FPark_NmbName) {
        this.FPark_NmbName = FPark_NmbName;
    }

    public void setFPublish(int FPublish) {
        this.FPublish = FPublish;
    }

    public void setFPark(int FPark) {
        this.FPark = FPark;
    }

    public void setFID(int FID) {
        this.FID = FID;
    }

    public void setFUser(int FUser) {
        this.FUser = FUser;
    }

    public void setFPark_DspName(String FPark_DspName) {
        this.FPark_DspName = FPark_DspName;
    }

    public void setFPlatformCheckStatus(int FPlatformCheckStatus) {
        this.FPlatformCheckStatus = FPlatformCheckStatus;
    }

    public void setFCompany(int FCompany) {
        this.FCompany = FCompany;
    }

    public void setFCompany_NmbName(String FCompany_NmbName) {
        this.FCompany_NmbName = FCompany_NmbName;
    }

    public void setFBeginDate(String FBeginDate) {
        this.FBeginDate = FBeginDate;
    }

    public void setFShareEndTime(String FShareEndTime) {
        this.FShareEndTime = FShareEndTime;
    }

    public void setFPlatformCheckDate(String FPlatformCheckDate) {
        this.FPlatformCheckDate = FPlatformCheckDate;
    }

    public int getFUsed() {
        return FUsed;
    }

    public String getFCompanyCheckStatus_DspName() {
        return FCompanyCheckStatus_DspName;
    }

    public Object getFUser_DspName() {
        return FUser_DspName;
    }

    public String getFSpace() {
        return FSpace;
    }

    public int getFCompanyCheckStatus() {
        return FCompanyCheckStatus;
    }

    public String getFEndDate() {
        return FEndDate;
    }

    public String getFShareBeginTime() {
        return FShareBeginTime;
    }

    public String getFRule() {
        return FRule;
    }

    public String getFCompanyCheckDate() {
        return FCompanyCheckDate;
    }

    public String getFCompany_DspName() {
        return FCompany_DspName;
    }

    public Object getFNote() {
        return FNote;
    }

    public String getFPlatformCheckStatus_DspName() {
        return FPlatformCheckStatus_DspName;
    }

    public String getFPark_NmbName() {
        return FPark_NmbName;
    }

    public int getFPublish() {
        return FPublish;
    }

    public int getFPark() {
        return FPark;
    }

    public int getFID() {
        return FID;
    }

    public int getFUser() {
        return FUser;
    }

    public String getFPark_DspName() {
        return FPark_DspName;
    }

    public int getFPlatformCheckStatus() {
        return FPlatformCheckStatus;
    }

    public int getFCompany() {
        return FCompany;
    }

    public String getFCompany_NmbName() {
        return FCompany_NmbName;
    }

    public String getFBeginDate() {
        return FBeginDate;
    }

    public String getFShareEndTime() {
        return FShareEndTime;
    }

    public String getFPlatformCheckDate() {
        return FPlatformCheckDate;
    }

    public int getFState() {
        return FState;
    }

    public void setFState(int FState) {
        this.FState = FState;
    }

    public String getFRuleIds() {
        return FRuleIds;
    }

    public void setFRuleIds(String FRuleIds) {
        this.FRuleIds = FRuleIds;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getFApplyDate() {
        return FApplyDate;
    }

    public void setFApplyDate(String FApplyDate) {
        this.FApplyDate = FApplyDate;
    }

    /**
     * This empty constructor keeps plain construction available, since declaring the Parcel
     * constructor removes Java's implicit default.
     */
    public MyPublishEntity() {
    }

    @Override
    public int describeContents() {
        // Zero reports that the flattened data holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 9 ints and 19 strings in this fixed order, and the Parcel constructor must match
        // it exactly. For example, moving FPublish ahead of FPark_NmbName here without making the
        // same move in the reader makes the reader take an int where a string was written, which
        // shifts every later field.
        dest.writeInt(this.FUsed);
        dest.writeString(this.FCompanyCheckStatus_DspName);
        // String fields may be null. writeString records the null and readString returns null, so
        // unset names come back as null after the round trip.
        dest.writeString(this.FUser_DspName);
        dest.writeString(this.FSpace);
        dest.writeInt(this.FCompanyCheckStatus);
        dest.writeString(this.FEndDate);
        dest.writeString(this.FShareBeginTime);
        dest.writeString(this.FRule);
        dest.writeString(this.FCompanyCheckDate);
        dest.writeString(this.FCompany_DspName);
        dest.writeString(this.FNote);
        dest.writeString(this.FPlatformCheckStatus_DspName);
        dest.writeString(this.FPark_NmbName);
        dest.writeInt(this.FPublish);
        dest.writeInt(this.FPark);
        dest.writeInt(this.FID);
        dest.writeInt(this.FUser);
        dest.writeString(this.FPark_DspName);
        dest.writeInt(this.FPlatformCheckStatus);
        dest.writeInt(this.FCompany);
        dest.writeString(this.FCompany_NmbName);
        dest.writeString(this.FBeginDate);
        dest.writeString(this.FShareEndTime);
        dest.writeString(this.FPlatformCheckDate);
        // FState and the three strings after it come last. A new field can be appended here and
        // after FApplyDate in the reader without moving earlier positions, as long as both sides
        // change together.
        dest.writeInt(this.FState);
        dest.writeString(this.FRuleIds);
        dest.writeString(this.statusName);
        dest.writeString(this.FApplyDate);
    }

    protected MyPublishEntity(Parcel in) {
        // Reads the 28 values in exactly the order writeToParcel wrote them, each with the type it
        // was written with. A field's position here must therefore equal its position there.
        this.FUsed = in.readInt();
        this.FCompanyCheckStatus_DspName = in.readString();
        this.FUser_DspName = in.readString();
        this.FSpace = in.readString();
        this.FCompanyCheckStatus = in.readInt();
        this.FEndDate = in.readString();
        this.FShareBeginTime = in.readString();
        this.FRule = in.readString();
        this.FCompanyCheckDate = in.readString();
        this.FCompany_DspName = in.readString();
        this.FNote = in.readString();
        this.FPlatformCheckStatus_DspName = in.readString();
        this.FPark_NmbName = in.readString();
        this.FPublish = in.readInt();
        this.FPark = in.readInt();
        this.FID = in.readInt();
        this.FUser = in.readInt();
        this.FPark_DspName = in.readString();
        this.FPlatformCheckStatus = in.readInt();
        this.FCompany = in.readInt();
        this.FCompany_NmbName = in.readString();
        this.FBeginDate = in.readString();
        this.FShareEndTime = in.readString();
        this.FPlatformCheckDate = in.readString();
        this.FState = in.readInt();
        this.FRuleIds = in.readString();
        this.statusName = in.readString();
        this.FApplyDate = in.readString();
    }

    /**
     * Android finds the factory through this public static field named CREATOR; its instance comes
     * from MyPublishEntityCreator.
     */
    public static final Creator<MyPublishEntity> CREATOR = new MyPublishEntityCreator();
}
