/*
 * Holds two int values, hasCollect and collectId, with plain accessors. Nothing here interprets
 * them, and both default to 0.
 */
package cn.britenor.ywtc.bean;

public class IsParkCollectedEntity {
    private int hasCollect;
    private int collectId;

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
