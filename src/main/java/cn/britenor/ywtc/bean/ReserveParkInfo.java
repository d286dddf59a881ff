/*
 * Groups what is known about one park for a reservation: a nested park description, a nested
 * pricing rule, a reserve-charge flag and a share end time. The rule splits pricing into two
 * sections of the same shape plus an overall maxCost. All rule values are strings, so any
 * arithmetic on them needs parsing by the caller. Every class here only stores and returns what it
 * is given; none validates, converts or links fields, and unset nested objects stay null.
 */
package cn.britenor.ywtc.bean;

public class ReserveParkInfo {

    /**
     * Null until set; getCurrentPark() then returns null, so callers reading nested values need a
     * null check.
     */
    private CurrentParkEntity currentPark;
    private RuleEntity rule;
    /**
     * Read through getReserveCharge() rather than an is-prefixed getter; it is false when never
     * set.
     */
    private boolean reserveCharge;
    /**
     * The end time is kept as the raw string given; nothing here parses it or orders it against
     * other times.
     */
    private String shareEndTime;

    public CurrentParkEntity getCurrentPark() {
        return currentPark;
    }

    /**
     * Keeps the given instance itself, so changes the caller makes to it afterwards are visible
     * through this object.
     */
    public void setCurrentPark(CurrentParkEntity currentPark) {
        this.currentPark = currentPark;
    }

    public RuleEntity getRule() {
        return rule;
    }

    public void setRule(RuleEntity rule) {
        this.rule = rule;
    }

    public boolean getReserveCharge() {
        return reserveCharge;
    }

    public void setReserveCharge(boolean reserveCharge) {
        this.reserveCharge = reserveCharge;
    }

    public String getShareEndTime() {
        return shareEndTime;
    }

    public void setShareEndTime(String shareEndTime) {
        this.shareEndTime = shareEndTime;
    }

    /**
     * Flat description of one park: identifiers, name and address, capacity counts, prices, grade,
     * coordinates and several int flags. All values are stored as given without range checks.
     */
    public static class CurrentParkEntity {

        private int FID;
        private String FName;
        private String FAddress;
        private int FTotalSpace;
        /**
         * compositeGrade is a double here, so fractional grades are kept. hoursPrice and parkPrice
         * are ints, so fractions must be dropped before they are set.
         */
        private double compositeGrade;
        private int hoursPrice;
        private int commentCount;
        /**
         * Latitude and longitude are plain doubles with no range check. Both default to 0.0, which
         * is also a real coordinate, so an unset position cannot be told apart from one at zero.
         */
        private double FLatitude;
        private double FLongitude;
        private int FReservation;
        private int FCooperation;
        /**
         * FTotalSpace, FRemainSpace and availableSpace are three independent ints. Nothing here
         * keeps the remaining or available count at or below the total.
         */
        private int FRemainSpace;
        private int merchanCount;
        private int availableSpace;
        private int parkPrice;
        /**
         * distance is an int in this class, so a fractional distance must be rounded or truncated
         * before it is set.
         */
        private int distance;
        private int PID;
        private int FCompany;
        private boolean reserve;
        private int parkCondition;
        private int serviceManner;
        /**
         * hasCollect is an int, not a boolean, and any value passes through unchanged. collectId
         * is kept separately and is not cleared when hasCollect changes.
         */
        private int hasCollect;
        private int collectId;

        public int getFID() {
            return FID;
        }

        public void setFID(int FID) {
            this.FID = FID;
        }

        public int getParkPrice() {
            return parkPrice;
        }

        public void setParkPrice(int parkPrice) {
            this.parkPrice = parkPrice;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public int getFCompany() {
            return FCompany;
        }

        public void setFCompany(int FCompany) {
            this.FCompany = FCompany;
        }

        public int getPID() {
            return PID;
        }

        public void setPID(int PID) {
            this.PID = PID;
        }

        public int getFTotalSpace() {
            return FTotalSpace;
        }

        public void setFTotalSpace(int FTotalSpace) {
            this.FTotalSpace = FTotalSpace;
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

        public String getFName() {
            return FName;
        }

        public void setFName(String FName) {
            this.FName = FName;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public double getCompositeGrade() {
            return compositeGrade;
        }

        public void setCompositeGrade(double compositeGrade) {
            this.compositeGrade = compositeGrade;
        }

        public int getFReservation() {
            return FReservation;
        }

        public void setFReservation(int FReservation) {
            this.FReservation = FReservation;
        }

        public int getFCooperation() {
            return FCooperation;
        }

        public void setFCooperation(int FCooperation) {
            this.FCooperation = FCooperation;
        }

        public int getAvailableSpace() {
            return availableSpace;
        }

        public void setAvailableSpace(int availableSpace) {
            this.availableSpace = availableSpace;
        }

        public int getParkCondition() {
            return parkCondition;
        }

        public void setParkCondition(int parkCondition) {
            this.parkCondition = parkCondition;
        }

        public int getHoursPrice() {
            return hoursPrice;
        }

        public void setHoursPrice(int hoursPrice) {
            this.hoursPrice = hoursPrice;
        }

        public int getServiceManner() {
            return serviceManner;
        }

        public void setServiceManner(int serviceManner) {
            this.serviceManner = serviceManner;
        }

        public void setReserve(boolean reserve) {
            this.reserve = reserve;
        }

        public int getFRemainSpace() {
            return FRemainSpace;
        }

        public void setFRemainSpace(int FRemainSpace) {
            this.FRemainSpace = FRemainSpace;
        }

        public int getMerchanCount() {
            return merchanCount;
        }

        public void setMerchanCount(int merchanCount) {
            this.merchanCount = merchanCount;
        }

        public double getFLongitude() {
            return FLongitude;
        }

        public void setFLongitude(double FLongitude) {
            this.FLongitude = FLongitude;
        }

        public int getHasCollect() {
            return hasCollect;
        }

        public void setHasCollect(int hasCollect) {
            this.hasCollect = hasCollect;
        }

        public int getCollectId() {
            return collectId;
        }

        public void setCollectId(int collectId) {
            this.collectId = collectId;
        }
    }

    /**
     * Pricing rule of two sections plus an overall maxCost. Each section also has its own maxCost,
     * and this class does not compare or combine them.
     */
    public static class RuleEntity {

        private Section1Entity section1;
        private Section2Entity section2;
        /**
         * Kept as a string like every value in the rule, so an empty or non-numeric value is
         * stored as given.
         */
        private String maxCost;

        public String getMaxCost() {
            return maxCost;
        }

        public void setMaxCost(String maxCost) {
            this.maxCost = maxCost;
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

        /**
         * First pricing section: a charge, a minute value, a max cost and a begin and end time,
         * all strings. Nothing checks that beginTime comes before endTime.
         */
        public static class Section1Entity {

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
        }

        /**
         * Same five string fields as Section1Entity but a separate type, so one cannot be assigned
         * where the other is expected even though the data has the same shape.
         */
        public static class Section2Entity {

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
        }
    }
}
