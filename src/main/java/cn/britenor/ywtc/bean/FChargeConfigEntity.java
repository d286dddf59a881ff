/*
 * Holds a charge configuration: a free-minute value and a cost cap at the top level, plus two
 * nested lists, one of time sections and one of hour entries. Every value is stored as a String,
 * the numeric-looking ones included. Nothing here parses or checks them, so callers must convert
 * the text and handle values that are not well formed.
 */
package cn.britenor.ywtc.bean;

import java.util.List;

public class FChargeConfigEntity {
    private String freeMinute;
    private String maxCost;

    /**
     * Both lists stay null until their setters run. Each setter stores the reference it is given
     * and each getter hands back that same list, so changes made through either one are seen by
     * both.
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

    public static class SectionsEntity {
        private String beginTime;
        private String endTime;
        private String charge;
        private String minute;
        /**
         * This per-section maxCost is independent of the outer maxCost; the class never relates
         * the two.
         */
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
     * Pairs an hour value with a charge, both kept as text and neither checked here.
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
