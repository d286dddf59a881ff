/*
 * Bundles a park record, a token string, two lists of top-level ParkEntryEntity objects (entryPark
 * and delEntry), a list of picture entry IDs under delPic and a list of added pictures under
 * addPics. Every part is a plain field behind a getter and setter, with no validation or copying,
 * so whoever builds it decides which lists stay null or empty. The park record and its charge and
 * month-fee structures are nested static classes defined here.
 */
package cn.britenor.ywtc.bean;

import java.util.List;

public class ParkReportEntity {

    /**
     * Resolves to the nested ParkReportEntity.ParkEntity declared below. In this file it shadows
     * both the top-level ParkEntity and ParkInfoEntity.ParkEntity, and none of the three can be
     * passed for another.
     */
    private ParkEntity park;
    private String token;
    /**
     * entryPark and delEntry share the element type ParkEntryEntity, so the same object can sit in
     * either list; within this class, only the list that holds it tells the two roles apart.
     */
    private List<ParkEntryEntity> entryPark;
    private List<DelPicEntity> delPic;
    private List<ParkEntryEntity> delEntry;
    private List<AddPicsEntity> addPics;

    public ParkEntity getPark() {
        return park;
    }

    public void setPark(ParkEntity park) {
        this.park = park;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<ParkEntryEntity> getEntryPark() {
        return entryPark;
    }

    public void setEntryPark(List<ParkEntryEntity> entryPark) {
        this.entryPark = entryPark;
    }

    public List<DelPicEntity> getDelPic() {
        return delPic;
    }

    public void setDelPic(List<DelPicEntity> delPic) {
        this.delPic = delPic;
    }

    public List<ParkEntryEntity> getDelEntry() {
        return delEntry;
    }

    public void setDelEntry(List<ParkEntryEntity> delEntry) {
        this.delEntry = delEntry;
    }

    public List<AddPicsEntity> getAddPics() {
        return addPics;
    }

    public void setAddPics(List<AddPicsEntity> addPics) {
        this.addPics = addPics;
    }

    /**
     * A park record that holds most numeric-looking values as Strings (FTotalSpace, FMonthFee,
     * province, city, district) and its coordinates as doubles. Unlike ParkInfoEntity.ParkEntity,
     * its charge configuration and month-fee durations are nested objects rather than Strings.
     */
    public static class ParkEntity {

        /**
         * Declared Object instead of the int used by the other park types, so it can stay null or
         * carry any boxed or text value. Readers must check its type before casting.
         */
        private Object FID;
        private String FName;
        private String FAddress;
        private String FLankMark;
        private double FLongitude;
        private double FLatitude;
        /**
         * A String, so a value like "120" must be parsed with Integer.parseInt before it can be
         * compared with the int FTotalSpace of the other park types. Text such as "abc" throws
         * NumberFormatException.
         */
        private String FTotalSpace;
        private String FPhone;
        private String FRemark;
        private String FMonthFee;
        private String FChargeRemark;
        private String province;
        private String city;
        private String district;
        private FChargeConfigEntity FChargeConfig;
        /**
         * A list of time ranges, each with a begin time, an end time and a charge, all Strings.
         * The setter accepts both null and an empty list.
         */
        private List<FMonthFeeDurationEntity> FMonthFeeDuration;

        public Object getFID() {
            return FID;
        }

        public void setFID(Object FID) {
            this.FID = FID;
        }

        public String getFName() {
            return FName;
        }

        public void setFName(String FName) {
            this.FName = FName;
        }

        public String getFAddress() {
            return FAddress;
        }

        public void setFAddress(String FAddress) {
            this.FAddress = FAddress;
        }

        public String getFLankMark() {
            return FLankMark;
        }

        public void setFLankMark(String FLankMark) {
            this.FLankMark = FLankMark;
        }

        public double getFLongitude() {
            return FLongitude;
        }

        public void setFLongitude(double FLongitude) {
            this.FLongitude = FLongitude;
        }

        public double getFLatitude() {
            return FLatitude;
        }

        public void setFLatitude(double FLatitude) {
            this.FLatitude = FLatitude;
        }

        public String getFTotalSpace() {
            return FTotalSpace;
        }

        public void setFTotalSpace(String FTotalSpace) {
            this.FTotalSpace = FTotalSpace;
        }

        public String getFPhone() {
            return FPhone;
        }

        public void setFPhone(String FPhone) {
            this.FPhone = FPhone;
        }

        public String getFRemark() {
            return FRemark;
        }

        public void setFRemark(String FRemark) {
            this.FRemark = FRemark;
        }

        public String getFMonthFee() {
            return FMonthFee;
        }

        public void setFMonthFee(String FMonthFee) {
            this.FMonthFee = FMonthFee;
        }

        public String getFChargeRemark() {
            return FChargeRemark;
        }

        public void setFChargeRemark(String FChargeRemark) {
            this.FChargeRemark = FChargeRemark;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public FChargeConfigEntity getFChargeConfig() {
            return FChargeConfig;
        }

        public void setFChargeConfig(FChargeConfigEntity FChargeConfig) {
            this.FChargeConfig = FChargeConfig;
        }

        public List<FMonthFeeDurationEntity> getFMonthFeeDuration() {
            return FMonthFeeDuration;
        }

        public void setFMonthFeeDuration(List<FMonthFeeDurationEntity> FMonthFeeDuration) {
            this.FMonthFeeDuration = FMonthFeeDuration;
        }

        public static class FMonthFeeDurationEntity {

            private String beginTime;
            private String endTime;
            private String charge;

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

            public String getCharge() {
                return charge;
            }

            public void setCharge(String charge) {
                this.charge = charge;
            }
        }

        /**
         * Charging rules: a free-minute value, an overall maxCost, a list of time sections and a
         * list of hourly entries. Every scalar is stored as a String with no range checks.
         */
        public static class FChargeConfigEntity {

            private String freeMinute;
            private String maxCost;
            /**
             * Sections and hours keep whatever order the lists were given in. Nothing here sorts
             * them or checks that section times do not overlap.
             */
            private List<SectionsEntity> sections;
            private List<HoursEntity> hours;

            public String getFreeMinute() {
                return freeMinute;
            }

            public void setFreeMinute(String freeMinute) {
                this.freeMinute = freeMinute;
            }

            public String getMaxCost() {
                return maxCost;
            }

            public void setMaxCost(String maxCost) {
                this.maxCost = maxCost;
            }

            public List<SectionsEntity> getSections() {
                return sections;
            }

            public void setSections(List<SectionsEntity> sections) {
                this.sections = sections;
            }

            public List<HoursEntity> getHours() {
                return hours;
            }

            public void setHours(List<HoursEntity> hours) {
                this.hours = hours;
            }

            /**
             * One time section with begin and end times, a charge, a minute value and its own
             * maxCost. That maxCost is separate from the enclosing FChargeConfigEntity's maxCost;
             * both exist side by side, and within this class neither overrides the other.
             */
            public static class SectionsEntity {

                private String beginTime;
                private String endTime;
                private String charge;
                private String minute;
                private String maxCost;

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

                public String getMaxCost() {
                    return maxCost;
                }

                public void setMaxCost(String maxCost) {
                    this.maxCost = maxCost;
                }
            }

            /**
             * Pairs an hour value with a charge, both held as Strings.
             */
            public static class HoursEntity {

                private String hour;
                private String charge;

                public String getHour() {
                    return hour;
                }

                public void setHour(String hour) {
                    this.hour = hour;
                }

                public String getCharge() {
                    return charge;
                }

                public void setCharge(String charge) {
                    this.charge = charge;
                }
            }
        }
    }

    /**
     * Carries only an int FEntryID; no picture name or path is kept alongside it.
     */
    public static class DelPicEntity {

        private int FEntryID;

        public int getFEntryID() {
            return FEntryID;
        }

        public void setFEntryID(int FEntryID) {
            this.FEntryID = FEntryID;
        }
    }

    /**
     * Holds a picture's content as the String fileData together with a type String. Neither is
     * checked, so either may be null and the two are never compared.
     */
    public static class AddPicsEntity {

        private String fileData;
        private String type;

        public String getFileData() {
            return fileData;
        }

        public void setFileData(String fileData) {
            this.fileData = fileData;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
