/*
 * Describes one recommended car park and carries it through Android Parcels, together with its
 * nested picture and coupon entries. writeToParcel flattens the scalar fields first and then the
 * two lists. The Parcel constructor reads them back in the same order, using the nested classes'
 * CREATOR objects to rebuild each list element. Both nested classes follow the same pattern on a
 * smaller scale, so every object reachable from a park can be parcelled. Fields default to 0, 0.0
 * or null until their setters run.
 */
package cn.britenor.ywtc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 推荐车库信息
 */

public class RecommendedParkEntity implements Parcelable {

    /**
     * Fields are declared in exactly the order writeToParcel writes them: ten scalars, then pics,
     * then coupons.
     */
    private int FID;
    private String FName;
    private int compositeGrade;
    private String FAddress;
    private double FLatitude;
    private double FLongitude;
    /**
     * FReservation, availableSpace and compositeGrade are plain ints, 0 until set; nothing here
     * derives availableSpace from other values.
     */
    private int FReservation;
    private int availableSpace;
    private int PID;
    private int FCompany;
    /**
     * Both lists start null, and the setters keep the caller's list object. Later edits to that
     * list show through the getters and are what gets parcelled.
     */
    private List<PicsEntity> pics;
    private List<CouponsEntity> coupons;

    public int getPID() {
        return PID;
    }

    public void setPID(int PID) {
        this.PID = PID;
    }

    public int getFCompany() {
        return FCompany;
    }

    public void setFCompany(int FCompany) {
        this.FCompany = FCompany;
    }

    public int getFID() {
        return FID;
    }

    public void setFID(int FID) {
        this.FID = FID;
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

    public String getFAddress() {
        return FAddress;
    }

    public void setFAddress(String FAddress) {
        this.FAddress = FAddress;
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

    public List<PicsEntity> getPics() {
        return pics;
    }

    public void setPics(List<PicsEntity> pics) {
        this.pics = pics;
    }

    public List<CouponsEntity> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponsEntity> coupons) {
        this.coupons = coupons;
    }

    public int getFReservation() {
        return FReservation;
    }

    public void setFReservation(int FReservation) {
        this.FReservation = FReservation;
    }

    public int getAvailableSpace() {
        return availableSpace;
    }

    public void setAvailableSpace(int availableSpace) {
        this.availableSpace = availableSpace;
    }

    /**
     * Coupon entry with an int FEntryID and a String FMerchantInfo, parcelled int first and then
     * string. Its CREATOR is what lets the outer class rebuild a coupons list.
     */
    public static class CouponsEntity implements Parcelable {

        private int FEntryID;
        private String FMerchantInfo;

        public int getFEntryID() {
            return FEntryID;
        }

        public void setFEntryID(int FEntryID) {
            this.FEntryID = FEntryID;
        }

        public String getFMerchantInfo() {
            return FMerchantInfo;
        }

        public void setFMerchantInfo(String FMerchantInfo) {
            this.FMerchantInfo = FMerchantInfo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.FEntryID);
            dest.writeString(this.FMerchantInfo);
        }

        /**
         * Explicit no-arg constructor, needed because the Parcel constructor below removes the
         * implicit one.
         */
        public CouponsEntity() {
        }

        protected CouponsEntity(Parcel in) {
            this.FEntryID = in.readInt();
            this.FMerchantInfo = in.readString();
        }

        /**
         * Passed to createTypedArrayList by the outer class to create each coupon from the Parcel.
         */
        public static final Creator<CouponsEntity> CREATOR = new Creator<CouponsEntity>() {
            @Override
            public CouponsEntity createFromParcel(Parcel source) {
                return new CouponsEntity(source);
            }

            @Override
            public CouponsEntity[] newArray(int size) {
                return new CouponsEntity[size];
            }
        };
    }

    /**
     * Picture entry holding an int FEntryID and an image path string, using the same
     * int-then-string Parcel layout as the coupon entry.
     */
    public static class PicsEntity implements Parcelable {

        private int FEntryID;
        private String FImgPath;

        public int getFEntryID() {
            return FEntryID;
        }

        public void setFEntryID(int FEntryID) {
            this.FEntryID = FEntryID;
        }

        public String getFImgPath() {
            return FImgPath;
        }

        public void setFImgPath(String FImgPath) {
            this.FImgPath = FImgPath;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.FEntryID);
            dest.writeString(this.FImgPath);
        }

        public PicsEntity() {
        }

        protected PicsEntity(Parcel in) {
            this.FEntryID = in.readInt();
            this.FImgPath = in.readString();
        }

        public static final Creator<PicsEntity> CREATOR = new Creator<PicsEntity>() {
            @Override
            public PicsEntity createFromParcel(Parcel source) {
                return new PicsEntity(source);
            }

            @Override
            public PicsEntity[] newArray(int size) {
                return new PicsEntity[size];
            }
        };
    }

    public RecommendedParkEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ten scalar values and then the two lists, and the Parcel constructor must read the
     * same types in the same order. For example, swapping FLatitude and FLongitude in only one
     * method would silently swap the coordinates on the receiving side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.FID);
        dest.writeString(this.FName);
        dest.writeInt(this.compositeGrade);
        dest.writeString(this.FAddress);
        dest.writeDouble(this.FLatitude);
        dest.writeDouble(this.FLongitude);
        dest.writeInt(this.FReservation);
        dest.writeInt(this.availableSpace);
        dest.writeInt(this.PID);
        dest.writeInt(this.FCompany);
        // writeTypedList writes the size, or -1 for a null list, then each element through its own
        // writeToParcel, with a marker for any null element. createTypedArrayList reverses this,
        // so a null list comes back as null rather than empty.
        dest.writeTypedList(this.pics);
        dest.writeTypedList(this.coupons);
    }

    protected RecommendedParkEntity(Parcel in) {
        this.FID = in.readInt();
        this.FName = in.readString();
        this.compositeGrade = in.readInt();
        this.FAddress = in.readString();
        this.FLatitude = in.readDouble();
        this.FLongitude = in.readDouble();
        this.FReservation = in.readInt();
        this.availableSpace = in.readInt();
        this.PID = in.readInt();
        this.FCompany = in.readInt();
        // pics must be read before coupons, matching the write order, and each with its own
        // CREATOR. Using the wrong one would build elements of the wrong class from the same
        // bytes.
        this.pics = in.createTypedArrayList(PicsEntity.CREATOR);
        this.coupons = in.createTypedArrayList(CouponsEntity.CREATOR);
    }

    /**
     * Android locates this field by the name CREATOR to unparcel a park.
     */
    public static final Creator<RecommendedParkEntity> CREATOR = new Creator<RecommendedParkEntity>() {
        @Override
        public RecommendedParkEntity createFromParcel(Parcel source) {
            return new RecommendedParkEntity(source);
        }

        @Override
        public RecommendedParkEntity[] newArray(int size) {
            return new RecommendedParkEntity[size];
        }
    };
}
