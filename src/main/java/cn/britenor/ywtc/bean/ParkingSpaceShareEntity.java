/*
 * Holds the current shared-parking state in three separately settable parts: a CurrentPark object,
 * an order record and a space record. The order record implements Android Parcelable, so it can be
 * flattened into a Parcel and rebuilt on the other side. The wrapper and the space record are
 * plain getter and setter holders with no serialization code of their own. Nothing here validates
 * or links the three parts, so any of them may be null and a caller must check before reading from
 * it. The order record's writeToParcel and Parcel constructor share one fixed field sequence that
 * both must keep.
 */
package cn.britenor.ywtc.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车位共享当前记录
 */

public class ParkingSpaceShareEntity {
    /**
     * The three parts start as null, and each setter stores the given reference as is. The wrapper
     * therefore shares the object with whoever set it, and later changes to that object are seen
     * through the getters.
     */
    private CurrentPark currentPark;
    private CurrentOrderEntity currentOrder;
    private CurrentSpaceEntity currentSpace;
    public CurrentPark getCurrentPark() {
        return currentPark;
    }

    public void setCurrentPark(CurrentPark currentPark) {
        this.currentPark = currentPark;
    }

    public CurrentOrderEntity getCurrentOrder() {
        return currentOrder;
    }

    public void setCurrentOrder(CurrentOrderEntity currentOrder) {
        this.currentOrder = currentOrder;
    }

    public CurrentSpaceEntity getCurrentSpace() {
        return currentSpace;
    }

    public void setCurrentSpace(CurrentSpaceEntity currentSpace) {
        this.currentSpace = currentSpace;
    }

    /**
     * Order record with 26 fields: 17 strings, 7 ints and 2 doubles. Besides its accessors it
     * implements the Parcelable contract, where writeToParcel, the Parcel constructor and CREATOR
     * must agree on field order and types.
     */
    public static class CurrentOrderEntity implements Parcelable {

        /**
         * Fields are declared in the same order that writeToParcel writes them and the Parcel
         * constructor reads them. A new field placed at the same relative point in all three
         * places stays aligned.
         */
        private String FReservationTime;
        private String parkName;
        private int FCompany;
        private String sharerTypeName;
        private String companyName;
        private String publisherNumber;
        private int FPark;
        private int FReservationNo;
        private String ownerNumber;
        private int FOrderID;
        private String carOwner;
        private int FCustomer;
        private String FSpace;
        private String publisher;
        private String FOutTime;
        /**
         * reservationStatusName and the int reservationStatus below are independent fields;
         * setting one never updates the other.
         */
        private String reservationStatusName;
        private String FEnterTime;
        private String FOrderNo;
        private String FCarNo;
        private int reservationStatus;
        /**
         * Coordinates are doubles and pass through writeDouble and readDouble, so they keep full
         * precision across a Parcel; unset, both read 0.0.
         */
        private double FLatitude;
        private double FLongitude;
        private int FState;
        private String FFExpirationTime;
        /**
         * FShareEndTime and shareEndTime are separate fields, each written and read in its own
         * Parcel slot, so callers must set whichever one they later read.
         */
        private String FShareEndTime;
        private String shareEndTime;

        public String getFReservationTime() {
            return FReservationTime;
        }

        public void setFReservationTime(String FReservationTime) {
            this.FReservationTime = FReservationTime;
        }

        public String getParkName() {
            return parkName;
        }

        public void setParkName(String parkName) {
            this.parkName = parkName;
        }

        public int getFCompany() {
            return FCompany;
        }

        public void setFCompany(int FCompany) {
            this.FCompany = FCompany;
        }

        public String getSharerTypeName() {
            return sharerTypeName;
        }

        public void setSharerTypeName(String sharerTypeName) {
            this.sharerTypeName = sharerTypeName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getPublisherNumber() {
            return publisherNumber;
        }

        public void setPublisherNumber(String publisherNumber) {
            this.publisherNumber = publisherNumber;
        }

        public int getFPark() {
            return FPark;
        }

        public void setFPark(int FPark) {
            this.FPark = FPark;
        }

        public int getFReservationNo() {
            return FReservationNo;
        }

        public void setFReservationNo(int FReservationNo) {
            this.FReservationNo = FReservationNo;
        }

        public String getOwnerNumber() {
            return ownerNumber;
        }

        public void setOwnerNumber(String ownerNumber) {
            this.ownerNumber = ownerNumber;
        }

        public int getFOrderID() {
            return FOrderID;
        }

        public void setFOrderID(int FOrderID) {
            this.FOrderID = FOrderID;
        }

        public String getCarOwner() {
            return carOwner;
        }

        public void setCarOwner(String carOwner) {
            this.carOwner = carOwner;
        }

        public int getFCustomer() {
            return FCustomer;
        }

        public void setFCustomer(int FCustomer) {
            this.FCustomer = FCustomer;
        }

        public String getFSpace() {
            return FSpace;
        }

        public void setFSpace(String FSpace) {
            this.FSpace = FSpace;
        }

        public String getPublisher() {
            return publisher;
        }

        public void setPublisher(String publisher) {
            this.publisher = publisher;
        }

        public String getFOutTime() {
            return FOutTime;
        }

        public void setFOutTime(String FOutTime) {
            this.FOutTime = FOutTime;
        }

        public String getReservationStatusName() {
            return reservationStatusName;
        }

        public void setReservationStatusName(String reservationStatusName) {
            this.reservationStatusName = reservationStatusName;
        }

        public String getFEnterTime() {
            return FEnterTime;
        }

        public void setFEnterTime(String FEnterTime) {
            this.FEnterTime = FEnterTime;
        }

        public String getFOrderNo() {
            return FOrderNo;
        }

        public void setFOrderNo(String FOrderNo) {
            this.FOrderNo = FOrderNo;
        }

        public String getFCarNo() {
            return FCarNo;
        }

        public void setFCarNo(String FCarNo) {
            this.FCarNo = FCarNo;
        }

        public int getReservationStatus() {
            return reservationStatus;
        }

        public void setReservationStatus(int reservationStatus) {
            this.reservationStatus = reservationStatus;
        }

        public double getFLatitude() {
            return FLatitude;
        }

        public void setFLatitude(double FLatitude) {
            this.FLatitude = FLatitude;
        }

        public double getFLongitude() {
            return FLongitude;
        }

        public void setFLongitude(double FLongitude) {
            this.FLongitude = FLongitude;
        }

        public int getFState() {
            return FState;
        }

        public void setFState(int FState) {
            this.FState = FState;
        }

        public String getFFExpirationTime() {
            return FFExpirationTime;
        }

        public void setFFExpirationTime(String FFExpirationTime) {
            this.FFExpirationTime = FFExpirationTime;
        }

        public String getFShareEndTime() {
            return FShareEndTime;
        }

        public void setFShareEndTime(String FShareEndTime) {
            this.FShareEndTime = FShareEndTime;
        }

        public String getShareEndTime() {
            return shareEndTime;
        }

        public void setShareEndTime(String shareEndTime) {
            this.shareEndTime = shareEndTime;
        }

        /**
         * Explicit no-arg constructor. Declaring the Parcel constructor removes Java's implicit
         * default one, so this constructor is what lets code write new CurrentOrderEntity(). All
         * fields keep their defaults of null, 0 or 0.0.
         */
        public CurrentOrderEntity() {
        }

        /**
         * Returns 0 because no field is a file descriptor, the only special content this flag bit
         * reports.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * A Parcel stores values without names, so these writes and the reads in the Parcel
         * constructor must match one for one in order and type. For example, if an extra writeInt
         * were placed before FState but not read, FState would receive that extra value. Every
         * later read would then be shifted by one value, garbling the three trailing time strings.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null and readString then returns null, so unset strings survive
            // the round trip as null rather than empty.
            dest.writeString(this.FReservationTime);
            dest.writeString(this.parkName);
            dest.writeInt(this.FCompany);
            dest.writeString(this.sharerTypeName);
            dest.writeString(this.companyName);
            dest.writeString(this.publisherNumber);
            dest.writeInt(this.FPark);
            dest.writeInt(this.FReservationNo);
            dest.writeString(this.ownerNumber);
            dest.writeInt(this.FOrderID);
            dest.writeString(this.carOwner);
            dest.writeInt(this.FCustomer);
            dest.writeString(this.FSpace);
            dest.writeString(this.publisher);
            dest.writeString(this.FOutTime);
            dest.writeString(this.reservationStatusName);
            dest.writeString(this.FEnterTime);
            dest.writeString(this.FOrderNo);
            dest.writeString(this.FCarNo);
            // reservationStatus starts a run of int, double, double, int; the reader must call
            // readInt, readDouble, readDouble, readInt at the same point.
            dest.writeInt(this.reservationStatus);
            dest.writeDouble(this.FLatitude);
            dest.writeDouble(this.FLongitude);
            dest.writeInt(this.FState);
            dest.writeString(this.FFExpirationTime);
            dest.writeString(this.FShareEndTime);
            dest.writeString(this.shareEndTime);
        }

        /**
         * Protected, so code outside the package and outside subclasses rebuilds orders through
         * CREATOR. It reads from the Parcel's current position and advances past all 26 values,
         * leaving the Parcel positioned at whatever was written after this order.
         */
        protected CurrentOrderEntity(Parcel in) {
            this.FReservationTime = in.readString();
            this.parkName = in.readString();
            this.FCompany = in.readInt();
            this.sharerTypeName = in.readString();
            this.companyName = in.readString();
            this.publisherNumber = in.readString();
            this.FPark = in.readInt();
            this.FReservationNo = in.readInt();
            this.ownerNumber = in.readString();
            this.FOrderID = in.readInt();
            this.carOwner = in.readString();
            this.FCustomer = in.readInt();
            this.FSpace = in.readString();
            this.publisher = in.readString();
            this.FOutTime = in.readString();
            this.reservationStatusName = in.readString();
            this.FEnterTime = in.readString();
            this.FOrderNo = in.readString();
            this.FCarNo = in.readString();
            this.reservationStatus = in.readInt();
            this.FLatitude = in.readDouble();
            this.FLongitude = in.readDouble();
            this.FState = in.readInt();
            this.FFExpirationTime = in.readString();
            this.FShareEndTime = in.readString();
            // shareEndTime is read last, matching the last write; anything appended to
            // writeToParcel must be appended here as well.
            this.shareEndTime = in.readString();
        }

        /**
         * Android finds this public static final field by its exact name CREATOR when it unparcels
         * an order. Renaming it or making it non-static stops orders from being read back.
         */
        public static final Creator<CurrentOrderEntity> CREATOR = new Creator<CurrentOrderEntity>() {
            @Override
            public CurrentOrderEntity createFromParcel(Parcel source) {
                // Entry point used when unparcelling; it leaves all field reading to the protected
                // constructor.
                return new CurrentOrderEntity(source);
            }

            @Override
            public CurrentOrderEntity[] newArray(int size) {
                // Only allocates an array of the requested size; every slot is null until filled.
                return new CurrentOrderEntity[size];
            }
        };
    }

    /**
     * Space record kept as a plain holder with no Parcelable code, so unlike the order record it
     * cannot be written into a Parcel as is. Several names also appear on the order record, such
     * as FPark, FSpace, FOrderNo, FCarNo and FShareEndTime, but nothing here copies values between
     * the two.
     */
    public static class CurrentSpaceEntity {
        private String FReservationTime;
        private String parkName;
        private String FCompanyCheckDate;
        /**
         * The two check statuses are ints paired with the date strings FPlatformCheckDate and
         * FCompanyCheckDate. Statuses read 0 and dates null until set, and no code here keeps a
         * status and its date in step.
         */
        private int FPlatformCheckStatus;
        private int FCompanyCheckStatus;
        private int FPark;
        private int FState;
        private String ownerNumber;
        /**
         * FOrderID is a String here but an int on the order record. Moving it from one to the
         * other needs explicit conversion, for example Integer.parseInt, which throws on null or
         * non-numeric text.
         */
        private String FOrderID;
        private String carOwner;
        private String FPlatformCheckDate;
        private String statusName;
        private String FSpace;
        private String FBeginDate;
        private String FOrderNo;
        private String FCarNo;
        private String FShareBeginTime;
        /**
         * Int fields such as FID, FUsed, FSharer, FPublish and FSharerType read 0 until set, so a
         * 0 cannot be told apart from a value never assigned.
         */
        private int FID;
        private int FUsed;
        private String FRule;
        private int FSharer;
        private int FCompany;
        private String FPublishDate;
        private String FNote;
        private String FShareEndTime;
        private int FPublish;
        private String FEndDate;
        private int FSharerType;
        private String FApplyDate;

        public String getFReservationTime() {
            return FReservationTime;
        }

        public void setFReservationTime(String FReservationTime) {
            this.FReservationTime = FReservationTime;
        }

        public String getFCompanyCheckDate() {
            return FCompanyCheckDate;
        }

        public void setFCompanyCheckDate(String FCompanyCheckDate) {
            this.FCompanyCheckDate = FCompanyCheckDate;
        }

        public int getFPlatformCheckStatus() {
            return FPlatformCheckStatus;
        }

        public void setFPlatformCheckStatus(int FPlatformCheckStatus) {
            this.FPlatformCheckStatus = FPlatformCheckStatus;
        }

        public int getFCompanyCheckStatus() {
            return FCompanyCheckStatus;
        }

        public void setFCompanyCheckStatus(int FCompanyCheckStatus) {
            this.FCompanyCheckStatus = FCompanyCheckStatus;
        }

        public int getFPark() {
            return FPark;
        }

        public void setFPark(int FPark) {
            this.FPark = FPark;
        }

        public int getFState() {
            return FState;
        }

        public void setFState(int FState) {
            this.FState = FState;
        }

        public String getOwnerNumber() {
            return ownerNumber;
        }

        public void setOwnerNumber(String ownerNumber) {
            this.ownerNumber = ownerNumber;
        }

        /**
         * Returns the String order id as stored, which may be null.
         */
        public String getFOrderID() {
            return FOrderID;
        }

        public void setFOrderID(String FOrderID) {
            this.FOrderID = FOrderID;
        }

        public String getCarOwner() {
            return carOwner;
        }

        public void setCarOwner(String carOwner) {
            this.carOwner = carOwner;
        }

        public String getFPlatformCheckDate() {
            return FPlatformCheckDate;
        }

        public void setFPlatformCheckDate(String FPlatformCheckDate) {
            this.FPlatformCheckDate = FPlatformCheckDate;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getFSpace() {
            return FSpace;
        }

        public void setFSpace(String FSpace) {
            this.FSpace = FSpace;
        }

        public String getFBeginDate() {
            return FBeginDate;
        }

        public void setFBeginDate(String FBeginDate) {
            this.FBeginDate = FBeginDate;
        }

        public String getFOrderNo() {
            return FOrderNo;
        }

        public void setFOrderNo(String FOrderNo) {
            this.FOrderNo = FOrderNo;
        }

        public String getFCarNo() {
            return FCarNo;
        }

        public void setFCarNo(String FCarNo) {
            this.FCarNo = FCarNo;
        }

        public String getFShareBeginTime() {
            return FShareBeginTime;
        }

        public void setFShareBeginTime(String FShareBeginTime) {
            this.FShareBeginTime = FShareBeginTime;
        }

        public int getFID() {
            return FID;
        }

        public void setFID(int FID) {
            this.FID = FID;
        }

        public int getFUsed() {
            return FUsed;
        }

        public void setFUsed(int FUsed) {
            this.FUsed = FUsed;
        }

        public String getFRule() {
            return FRule;
        }

        public void setFRule(String FRule) {
            this.FRule = FRule;
        }

        public int getFSharer() {
            return FSharer;
        }

        public void setFSharer(int FSharer) {
            this.FSharer = FSharer;
        }

        public int getFCompany() {
            return FCompany;
        }

        public void setFCompany(int FCompany) {
            this.FCompany = FCompany;
        }

        public String getFPublishDate() {
            return FPublishDate;
        }

        public void setFPublishDate(String FPublishDate) {
            this.FPublishDate = FPublishDate;
        }

        public String getFNote() {
            return FNote;
        }

        public void setFNote(String FNote) {
            this.FNote = FNote;
        }

        public String getFShareEndTime() {
            return FShareEndTime;
        }

        public void setFShareEndTime(String FShareEndTime) {
            this.FShareEndTime = FShareEndTime;
        }

        public int getFPublish() {
            return FPublish;
        }

        public void setFPublish(int FPublish) {
            this.FPublish = FPublish;
        }

        public String getFEndDate() {
            return FEndDate;
        }

        public void setFEndDate(String FEndDate) {
            this.FEndDate = FEndDate;
        }

        public int getFSharerType() {
            return FSharerType;
        }

        public void setFSharerType(int FSharerType) {
            this.FSharerType = FSharerType;
        }

        public String getParkName() {
            return parkName;
        }

        public void setParkName(String parkName) {
            this.parkName = parkName;
        }

        public String getFApplyDate() {
            return FApplyDate;
        }

        public void setFApplyDate(String FApplyDate) {
            this.FApplyDate = FApplyDate;
        }

        /**
         * Explicit no-arg constructor; it sets nothing, leaving all 29 fields at their Java
         * defaults.
         */
        public CurrentSpaceEntity() {
        }

    }
}
