/*
 * Carries a scheme record through an Android Parcel: four ints and a nested config, which holds
 * two strings and two nested time sections. Each level writes its fields in writeToParcel and
 * reads them back in a Parcel constructor, which its static CREATOR calls. Nested levels go
 * through writeParcelable and readParcelable, so each nested type's own CREATOR rebuilds it. Write
 * and read order must match at every level, because a Parcel stores no field names and values are
 * read back purely by position.
 */
package cn.britenor.ywtc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SchemeEntity implements Parcelable {

    private int scheme;
    private int company;
    private int id;
    private ConfigEntity config;
    private int park;

    public int getScheme() {
        return scheme;
    }

    public void setScheme(int scheme) {
        this.scheme = scheme;
    }

    public int getCompany() {
        return company;
    }

    public void setCompany(int company) {
        this.company = company;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ConfigEntity getConfig() {
        return config;
    }

    public void setConfig(ConfigEntity config) {
        this.config = config;
    }

    public int getPark() {
        return park;
    }

    public void setPark(int park) {
        this.park = park;
    }

    /**
     * Returns 0 because none of the written values is a file descriptor; the nested types return 0
     * for the same reason.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Values are written in the order scheme, company, id, config, park, and the Parcel
        // constructor reads them in that order. For example, scheme 1, company 2, id 3, a null
        // config and park 4 go in as 1, 2, 3, a null marker, 4 and come back into the same fields.
        // Moving one write without the matching read would shift values into the wrong fields,
        // such as company's value into scheme.
        dest.writeInt(this.scheme);
        dest.writeInt(this.company);
        dest.writeInt(this.id);
        // writeParcelable records the class name before the object's own fields. A null config is
        // written as a null marker, which readParcelable turns back into null.
        dest.writeParcelable(this.config, flags);
        dest.writeInt(this.park);
    }

    public SchemeEntity() {
    }

    /**
     * In this class only CREATOR calls it; being protected, it lets subclasses reuse the read
     * sequence.
     */
    protected SchemeEntity(Parcel in) {
        this.scheme = in.readInt();
        this.company = in.readInt();
        this.id = in.readInt();
        // The class loader resolves the class name that writeParcelable stored, so ConfigEntity
        // must be loadable through it.
        this.config = in.readParcelable(ConfigEntity.class.getClassLoader());
        this.park = in.readInt();
    }


    /**
     * Pricing config with a maxCost, a penaltyAmount and two sections, all values strings. It
     * parcels itself the same way as the outer class.
     */
    public static class ConfigEntity implements Parcelable {

        private String maxCost;
        private String penaltyAmount;
        private Section1Entity section1;
        private Section2Entity section2;

        public String getMaxCost() {
            return maxCost;
        }

        public void setMaxCost(String maxCost) {
            this.maxCost = maxCost;
        }

        public String getPenaltyAmount() {
            return penaltyAmount;
        }

        public void setPenaltyAmount(String penaltyAmount) {
            this.penaltyAmount = penaltyAmount;
        }

        public Section1Entity getSection1() {
            return section1;
        }

        public void setSection1(Section1Entity section1) {
            this.section1 = section1;
        }

        public Section2Entity getSection2() {
            return section2;
        }

        public void setSection2(Section2Entity section2) {
            this.section2 = section2;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Strings go first, then the two sections, matching the read order in the Parcel
            // constructor below. writeString and readString carry a null string through as null.
            dest.writeString(this.maxCost);
            dest.writeString(this.penaltyAmount);
            dest.writeParcelable(this.section1, flags);
            dest.writeParcelable(this.section2, flags);
        }

        public ConfigEntity() {
        }

        protected ConfigEntity(Parcel in) {
            this.maxCost = in.readString();
            this.penaltyAmount = in.readString();
            // Each section is read with its own type's class loader and rebuilt by that type's
            // CREATOR; a section left null comes back as null.
            this.section1 = in.readParcelable(Section1Entity.class.getClassLoader());
            this.section2 = in.readParcelable(Section2Entity.class.getClassLoader());
        }

        /**
         * First time section: five strings written and read in the order maxCost, charge, minute,
         * beginTime, endTime.
         */
        public static class Section1Entity implements Parcelable {

            private String maxCost;
            private String charge;
            private String minute;
            private String beginTime;
            private String endTime;

            public String getMaxCost() {
                return maxCost;
            }

            public void setMaxCost(String maxCost) {
                this.maxCost = maxCost;
            }

            public String getCharge() {
                return charge;
            }

            public void setCharge(String charge) {
                this.charge = charge;
            }

            public String getMinute() {
                return minute;
            }

            public void setMinute(String minute) {
                this.minute = minute;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.maxCost);
                dest.writeString(this.charge);
                dest.writeString(this.minute);
                dest.writeString(this.beginTime);
                dest.writeString(this.endTime);
            }

            public Section1Entity() {
            }

            protected Section1Entity(Parcel in) {
                this.maxCost = in.readString();
                this.charge = in.readString();
                this.minute = in.readString();
                this.beginTime = in.readString();
                this.endTime = in.readString();
            }

            /**
             * Android looks this field up by the name CREATOR when it rebuilds a parcelled object,
             * so its name and its public static form must stay as they are. newArray supplies
             * typed arrays for array reads.
             */
            public static final Creator<Section1Entity> CREATOR = new Creator<Section1Entity>() {
                @Override
                public Section1Entity createFromParcel(Parcel source) {
                    return new Section1Entity(source);
                }

                @Override
                public Section1Entity[] newArray(int size) {
                    return new Section1Entity[size];
                }
            };
        }

        /**
         * Same five strings in the same order as Section1Entity, but with its own CREATOR; the
         * class name written by writeParcelable decides which of the two is rebuilt.
         */
        public static class Section2Entity implements Parcelable {

            private String maxCost;
            private String charge;
            private String minute;
            private String beginTime;
            private String endTime;

            public String getMaxCost() {
                return maxCost;
            }

            public void setMaxCost(String maxCost) {
                this.maxCost = maxCost;
            }

            public String getCharge() {
                return charge;
            }

            public void setCharge(String charge) {
                this.charge = charge;
            }

            public String getMinute() {
                return minute;
            }

            public void setMinute(String minute) {
                this.minute = minute;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.maxCost);
                dest.writeString(this.charge);
                dest.writeString(this.minute);
                dest.writeString(this.beginTime);
                dest.writeString(this.endTime);
            }

            public Section2Entity() {
            }

            protected Section2Entity(Parcel in) {
                this.maxCost = in.readString();
                this.charge = in.readString();
                this.minute = in.readString();
                this.beginTime = in.readString();
                this.endTime = in.readString();
            }

            public static final Creator<Section2Entity> CREATOR = new Creator<Section2Entity>() {
                @Override
                public Section2Entity createFromParcel(Parcel source) {
                    return new Section2Entity(source);
                }

                @Override
                public Section2Entity[] newArray(int size) {
                    return new Section2Entity[size];
                }
            };
        }

        /**
         * Rebuilds ConfigEntity through its Parcel constructor. The outer readParcelable reaches
         * it through the class name written with the config.
         */
        public static final Creator<ConfigEntity> CREATOR = new Creator<ConfigEntity>() {
            @Override
            public ConfigEntity createFromParcel(Parcel source) {
                return new ConfigEntity(source);
            }

            @Override
            public ConfigEntity[] newArray(int size) {
                return new ConfigEntity[size];
            }
        };
    }

    /**
     * Android uses this to rebuild a SchemeEntity from a Parcel. createFromParcel passes the
     * parcel to the protected constructor, which reads the nested config through
     * ConfigEntity.CREATOR.
     */
    public static final Creator<SchemeEntity> CREATOR = new Creator<SchemeEntity>() {
        @Override
        public SchemeEntity createFromParcel(Parcel source) {
            return new SchemeEntity(source);
        }

        @Override
        public SchemeEntity[] newArray(int size) {
            return new SchemeEntity[size];
        }
    };
}
