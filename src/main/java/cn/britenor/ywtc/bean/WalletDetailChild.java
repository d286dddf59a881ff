/*
 * Holds one wallet transaction entry: time, amount, type and way codes with their display names,
 * an id, a trade number and a weekday string. All are plain stored fields with nothing derived.
 * Because of this, typeName and wayName are not kept in step with FTradeType and FTradeWay.
 */
package cn.britenor.ywtc.bean;

public class WalletDetailChild {
    private String FCreateTime;
    /**
     * The amount is a float, so values carry binary rounding; 0.1f, for example, is held as about
     * 0.100000001.
     */
    private float FAmount;
    private int FTradeType;
    private String typeName;
    private int FID;
    private int FTradeWay;
    private String wayName;
    private String FTradeNo; //流水号
    /**
     * weekDay is a separate string from FCreateTime; nothing here derives one from the other.
     */
    private String weekDay;
    /**
     * typeDetailName is stored independently of typeName.
     */
    private String typeDetailName;

    public float getFAmount() {
        return FAmount;
    }

    public void setFAmount(float FAmount) {
        this.FAmount = FAmount;
    }

    public String getFCreateTime() {
        return FCreateTime;
    }

    public void setFCreateTime(String FCreateTime) {
        this.FCreateTime = FCreateTime;
    }

    public int getFID() {
        return FID;
    }

    public void setFID(int FID) {
        this.FID = FID;
    }

    public String getFTradeNo() {
        return FTradeNo;
    }

    public void setFTradeNo(String FTradeNo) {
        this.FTradeNo = FTradeNo;
    }

    public int getFTradeType() {
        return FTradeType;
    }

    public void setFTradeType(int FTradeType) {
        this.FTradeType = FTradeType;
    }

    public int getFTradeWay() {
        return FTradeWay;
    }

    public void setFTradeWay(int FTradeWay) {
        this.FTradeWay = FTradeWay;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getWayName() {
        return wayName;
    }

    public void setWayName(String wayName) {
        this.wayName = wayName;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

    public String getTypeDetailName() {
        return typeDetailName;
    }

    public void setTypeDetailName(String typeDetailName) {
        this.typeDetailName = typeDetailName;
    }
}
