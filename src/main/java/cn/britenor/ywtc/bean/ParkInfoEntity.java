/*
 * Groups one park's detail record with its picture list and its entry list, each held as a plain
 * field behind a getter and setter. The park record and the picture type are nested static classes
 * declared here, while the entry list uses the top-level ParkEntryEntity. No method validates or
 * copies anything, so every field may be null and callers share the stored list objects.
 */
package cn.britenor.ywtc.bean;

import java.util.List;

public class ParkInfoEntity {

    /**
     * This resolves to the nested ParkInfoEntity.ParkEntity, not the Parcelable
     * cn.britenor.ywtc.bean.ParkEntity. The nested type shadows it in this file, so the two cannot
     * be passed for each other.
     */
    private ParkEntity park;
    /**
     * The element type is the nested ParkInfoEntity.ParkPicEntity defined below.
     */
    private List<ParkPicEntity> parkPic;
    /**
     * No nested ParkEntryEntity exists in this class, so this list holds the top-level
     * cn.britenor.ywtc.bean.ParkEntryEntity, whose FEntryID is a String.
     */
    private List<ParkEntryEntity> parkEntry;

    public ParkEntity getPark() {
        return park;
    }

    public void setPark(ParkEntity park) {
        this.park = park;
    }

    /**
     * Returns the stored list reference itself, so any change a caller makes to the list is
     * visible through this object; getParkPic behaves the same way.
     */
    public List<ParkEntryEntity> getParkEntry() {
        return parkEntry;
    }

    public void setParkEntry(List<ParkEntryEntity> parkEntry) {
        this.parkEntry = parkEntry;
    }

    public List<ParkPicEntity> getParkPic() {
        return parkPic;
    }

    public void setParkPic(List<ParkPicEntity> parkPic) {
        this.parkPic = parkPic;
    }

    /**
     * A detail record for one park, separate from the Parcelable top-level ParkEntity, so it
     * cannot be put in an Intent or Bundle as a Parcelable. Several fields have different types
     * there: compositeGrade is int here but float there, hoursPrice is Object here but float
     * there, and pId is Object here while PID is int there. Copying between the two needs explicit
     * conversion.
     */
    public static class ParkEntity {

        /**
         * Fields typed Object accept any value or null: this one, alipay, FChecker, lockCar,
         * reserve, logoUrl, FCheckDate, hoursPrice, wepay, FNote and pId. Code that reads them
         * must test the runtime type with instanceof before casting, or a ClassCastException
         * follows.
         */
        private Object FMonthFee;
        private String FPhone;
        private int parkPrice;
        /**
         * This field has a setter but no getter in this class, so once a value is stored it can be
         * read only through the field itself.
         */
        private boolean FMarkStatus;
        private String FRemark;
        private Object alipay;
        /**
         * city, province and district are ints here but Strings in ParkReportEntity.ParkEntity.
         * Moving values between the two needs Integer.parseInt or String.valueOf, and parsing
         * non-numeric text throws NumberFormatException.
         */
        private int city;
        private Object FChecker;
        private Object lockCar;
        private String FLankMark;
        private String FName;
        /**
         * Held as an int, so a fractional grade cannot be stored here, unlike the float
         * compositeGrade of the top-level ParkEntity.
         */
        private int compositeGrade;
        private String FCreateDate;
        private int FID;
        private int FAppUser;
        private int province;
        private int parkCondition;
        private int FStatus;
        private int serviceManner;
        private Object reserve;
        private String FChargeRemark;
        private String FAddress;
        private int FTotalSpace;
        /**
         * Kept as a single String here, whereas ParkReportEntity.ParkEntity has a field of the
         * same name typed as a list of objects, each with a begin time, an end time and a charge.
         */
        private String FMonthFeeDuration;
        private double FLatitude;
        private Object logoUrl;
        private int commentCount;
        private Object FCheckDate;
        private Object hoursPrice;
        private int district;
        private Object wepay;
        private double FLongitude;
        private Object FNote;
        private Object pId;
        /**
         * Also a plain String here, while the field of the same name in
         * ParkReportEntity.ParkEntity is a structured FChargeConfigEntity with free minutes, a
         * cost cap, sections and hours.
         */
        private String FChargeConfig;

        public Object getFMonthFee() {
            return FMonthFee;
        }

        public void setFMonthFee(Object FMonthFee) {
            this.FMonthFee = FMonthFee;
        }

        public String getFPhone() {
            return FPhone;
        }

        public void setFPhone(String FPhone) {
            this.FPhone = FPhone;
        }

        public int getParkPrice() {
            return parkPrice;
        }

        public void setParkPrice(int parkPrice) {
            this.parkPrice = parkPrice;
        }

        public void setFMarkStatus(boolean FMarkStatus) {
            this.FMarkStatus = FMarkStatus;
        }

        public String getFRemark() {
            return FRemark;
        }

        public void setFRemark(String FRemark) {
            this.FRemark = FRemark;
        }

        public int getCity() {
            return city;
        }

        public void setCity(int city) {
            this.city = city;
        }

        public Object getFChecker() {
            return FChecker;
        }

        public void setFChecker(Object FChecker) {
            this.FChecker = FChecker;
        }

        public Object getLockCar() {
            return lockCar;
        }

        public void setLockCar(Object lockCar) {
            this.lockCar = lockCar;
        }

        public String getFLankMark() {
            return FLankMark;
        }

        public void setFLankMark(String FLankMark) {
            this.FLankMark = FLankMark;
        }

        public String getFName() {
            return FName;
        }

        public void setFName(String FName) {
            this.FName = FName;
        }

        public int getCompositeGrade() {
            return compositeGrade;
        }

        public void setCompositeGrade(int compositeGrade) {
            this.compositeGrade = compositeGrade;
        }

        public int getProvince() {
            return province;
        }

        public void setProvince(int province) {
            this.province = province;
        }

        public int getParkCondition() {
            return parkCondition;
        }

        public void setParkCondition(int parkCondition) {
            this.parkCondition = parkCondition;
        }

        public int getServiceManner() {
            return serviceManner;
        }

        public void setServiceManner(int serviceManner) {
            this.serviceManner = serviceManner;
        }

        public Object getReserve() {
            return reserve;
        }

        public void setReserve(Object reserve) {
            this.reserve = reserve;
        }

        public String getFChargeRemark() {
            return FChargeRemark;
        }

        public void setFChargeRemark(String FChargeRemark) {
            this.FChargeRemark = FChargeRemark;
        }

        public int getFAppUser() {
            return FAppUser;
        }

        public void setFAppUser(int FAppUser) {
            this.FAppUser = FAppUser;
        }

        public String getFCreateDate() {
            return FCreateDate;
        }

        public void setFCreateDate(String FCreateDate) {
            this.FCreateDate = FCreateDate;
        }

        public int getFID() {
            return FID;
        }

        public void setFID(int FID) {
            this.FID = FID;
        }

        public Object getAlipay() {
            return alipay;
        }

        public void setAlipay(Object alipay) {
            this.alipay = alipay;
        }

        public String getFChargeConfig() {
            return FChargeConfig;
        }

        public void setFChargeConfig(String FChargeConfig) {
            this.FChargeConfig = FChargeConfig;
        }

        public Object getWepay() {
            return wepay;
        }

        public void setWepay(Object wepay) {
            this.wepay = wepay;
        }

        public Object getFNote() {
            return FNote;
        }

        public void setFNote(Object FNote) {
            this.FNote = FNote;
        }

        public Object getPId() {
            return pId;
        }

        public void setPId(Object pId) {
            this.pId = pId;
        }

        public String getFAddress() {
            return FAddress;
        }

        public void setFAddress(String FAddress) {
            this.FAddress = FAddress;
        }

        public int getFTotalSpace() {
            return FTotalSpace;
        }

        public void setFTotalSpace(int FTotalSpace) {
            this.FTotalSpace = FTotalSpace;
        }

        public String getFMonthFeeDuration() {
            return FMonthFeeDuration;
        }

        public void setFMonthFeeDuration(String FMonthFeeDuration) {
            this.FMonthFeeDuration = FMonthFeeDuration;
        }

        public double getFLatitude() {
            return FLatitude;
        }

        public void setFLatitude(double FLatitude) {
            this.FLatitude = FLatitude;
        }

        public Object getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(Object logoUrl) {
            this.logoUrl = logoUrl;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public Object getFCheckDate() {
            return FCheckDate;
        }

        public void setFCheckDate(Object FCheckDate) {
            this.FCheckDate = FCheckDate;
        }

        public Object getHoursPrice() {
            return hoursPrice;
        }

        public void setHoursPrice(Object hoursPrice) {
            this.hoursPrice = hoursPrice;
        }

        public int getDistrict() {
            return district;
        }

        public void setDistrict(int district) {
            this.district = district;
        }

        public double getFLongitude() {
            return FLongitude;
        }

        public void setFLongitude(double FLongitude) {
            this.FLongitude = FLongitude;
        }

        public int getFStatus() {
            return FStatus;
        }

        public void setFStatus(int FStatus) {
            this.FStatus = FStatus;
        }
    }

    /**
     * Describes one picture: a numeric ID, an image name, an image path, a crop URL typed Object
     * and an int FEntryID.
     */
    public static class ParkPicEntity {

        private String FImgName;
        private Object cropImgUrl;
        private int FID;
        private String FImgPath;
        /**
         * Stored as an int, while ParkEntryEntity keeps FEntryID as a String, so comparing the two
         * requires converting one side. For example, String.valueOf(7).equals("7") is true, but
         * Integer.valueOf(7).equals("7") is false.
         */
        private int FEntryID;

        public int getFID() {
            return FID;
        }

        public void setFID(int FID) {
            this.FID = FID;
        }

        public String getFImgName() {
            return FImgName;
        }

        public void setFImgName(String FImgName) {
            this.FImgName = FImgName;
        }

        public Object getCropImgUrl() {
            return cropImgUrl;
        }

        public void setCropImgUrl(Object cropImgUrl) {
            this.cropImgUrl = cropImgUrl;
        }

        public String getFImgPath() {
            return FImgPath;
        }

        public void setFImgPath(String FImgPath) {
            this.FImgPath = FImgPath;
        }

        public int getFEntryID() {
            return FEntryID;
        }

        public void setFEntryID(int FEntryID) {
            this.FEntryID = FEntryID;
        }
    }

}
