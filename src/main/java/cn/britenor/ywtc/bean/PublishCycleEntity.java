/*
 * Holds a set of publish-cycle items plus a count, through plain getters and setters with no
 * checks of their own.
 */
package cn.britenor.ywtc.bean;

import java.util.List;

/**
 * 车位共享发布的时间周期
 */

public class PublishCycleEntity {

    private int count;
    /**
     * count is stored apart from items, so nothing keeps it equal to items.size(). items is null
     * until set, and the setter keeps the caller's list rather than copying it.
     */
    private List<ItemsEntity> items;
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ItemsEntity> getItems() {
        return items;
    }

    public void setItems(List<ItemsEntity> items) {
        this.items = items;
    }

    public static class ItemsEntity {
        /**
         * Each item holds the ints FIndex, FID and FTypeID, the strings FName, FNumber and
         * FTypeName, and a boolean FEnable that is false until set.
         */
        private boolean FEnable;
        private String FName;
        private String FTypeName;
        /**
         * FIndex is only stored; nothing here orders items by it.
         */
        private int FIndex;
        private int FID;
        private String FNumber;
        private int FTypeID;

        public void setFEnable(boolean FEnable) {
            this.FEnable = FEnable;
        }

        public String getFName() {
            return FName;
        }

        public void setFName(String FName) {
            this.FName = FName;
        }

        public String getFTypeName() {
            return FTypeName;
        }

        public void setFTypeName(String FTypeName) {
            this.FTypeName = FTypeName;
        }

        public int getFIndex() {
            return FIndex;
        }

        public void setFIndex(int FIndex) {
            this.FIndex = FIndex;
        }

        public int getFID() {
            return FID;
        }

        public void setFID(int FID) {
            this.FID = FID;
        }

        public String getFNumber() {
            return FNumber;
        }

        public void setFNumber(String FNumber) {
            this.FNumber = FNumber;
        }

        public int getFTypeID() {
            return FTypeID;
        }

        public void setFTypeID(int FTypeID) {
            this.FTypeID = FTypeID;
        }
    }
}
