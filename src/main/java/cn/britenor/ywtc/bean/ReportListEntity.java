/*
 * Holds one page of a list result: a total count, the page number, a nested status-count object
 * and the entries on that page. Every member is a plain stored value. Nothing checks that the list
 * size fits total or pageNo, and an unset list or count object stays null.
 */
package cn.britenor.ywtc.bean;

import java.util.List;

public class ReportListEntity {

    private int total;
    /**
     * Null until set, so code reading through getStatiusCount() must handle a missing value.
     */
    private StatiusCountEntity statiusCount;
    private int pageNo;
    /**
     * The setter keeps the caller's list object itself, so later edits to that list show through
     * getList().
     */
    private List<ListEntity> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public StatiusCountEntity getStatiusCount() {
        return statiusCount;
    }

    public void setStatiusCount(StatiusCountEntity statiusCount) {
        this.statiusCount = statiusCount;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * Three independent counters that default to 0 when unset; nothing checks their sum against
     * the outer total.
     */
    public static class StatiusCountEntity {
        private int through;
        private int notThrough;
        private int audit;

        public int getNotThrough() {
            return notThrough;
        }

        public void setNotThrough(int notThrough) {
            this.notThrough = notThrough;
        }

        public int getAudit() {
            return audit;
        }

        public void setAudit(int audit) {
            this.audit = audit;
        }

        public int getThrough() {
            return through;
        }

        public void setThrough(int through) {
            this.through = through;
        }
    }

    /**
     * One entry of the page. Here hoursPrice is a double, so fractional prices survive, while the
     * counts, grade and ids are ints.
     */
    public static class ListEntity {
        private boolean reserve;

        private String FName;
        private int FID;
        private String FAddress;
        private int commentCount;
        private int FTotalSpace;
        private int compositeGrade;
        /**
         * pId is a separate int from FID, and both are kept as given with no link between them.
         */
        private int pId;
        private double hoursPrice;
        /**
         * The creation date is kept as a raw string; no format is parsed or checked.
         */
        private String FCreateDate;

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

        public int getPId() {
            return pId;
        }

        public void setPId(int pId) {
            this.pId = pId;
        }

        public double getHoursPrice() {
            return hoursPrice;
        }

        public void setHoursPrice(double hoursPrice) {
            this.hoursPrice = hoursPrice;
        }

        public int getFID() {
            return FID;
        }

        public void setFID(int FID) {
            this.FID = FID;
        }

        public void setReserve(boolean reserve) {
            this.reserve = reserve;
        }

        public String getFAddress() {
            return FAddress;
        }

        public void setFAddress(String FAddress) {
            this.FAddress = FAddress;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }


        public int getFTotalSpace() {
            return FTotalSpace;
        }

        public void setFTotalSpace(int FTotalSpace) {
            this.FTotalSpace = FTotalSpace;
        }

        public String getFCreateDate() {
            return FCreateDate;
        }

        public void setFCreateDate(String FCreateDate) {
            this.FCreateDate = FCreateDate;
        }
    }

}
