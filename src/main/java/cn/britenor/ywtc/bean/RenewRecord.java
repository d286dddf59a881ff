/*
 * Holds one renewal record as plain fields with a getter and setter for each, and nothing is
 * computed, parsed or checked. The three amount fields are separate ints, and no relation between
 * them is kept. The dates and the trade number stay as strings exactly as set. Unset fields keep
 * Java defaults: 0 for ints and null for strings.
 */
package cn.britenor.ywtc.bean;

public class RenewRecord {
    /**
     * Amounts are whole ints, so a fractional value has to be converted before it is set; no
     * rounding happens here.
     */
    private int FAmount;
    private String FBeginDate;
    private int FCarGroup;
    private String FDate;
    private int FDiscountAmount;
    private String FEndDate;
    private int FID;
    private int FPaySource;
    private int FPayType;
    private int FTotalAmount;
    private String FTradeNo;
    /**
     * Unlike the other fields it has no F prefix, but it is stored and returned exactly like them.
     * This class keeps no link between it and FPayType.
     */
    private String payTypeName;

    public int getFAmount() {
        return FAmount;
    }

    public void setFAmount(int FAmount) {
        this.FAmount = FAmount;
    }

    public String getFBeginDate() {
        return FBeginDate;
    }

    public void setFBeginDate(String FBeginDate) {
        this.FBeginDate = FBeginDate;
    }

    public int getFCarGroup() {
        return FCarGroup;
    }

    public void setFCarGroup(int FCarGroup) {
        this.FCarGroup = FCarGroup;
    }

    public String getFDate() {
        return FDate;
    }

    public void setFDate(String FDate) {
        this.FDate = FDate;
    }

    public int getFDiscountAmount() {
        return FDiscountAmount;
    }

    public void setFDiscountAmount(int FDiscountAmount) {
        this.FDiscountAmount = FDiscountAmount;
    }

    public String getFEndDate() {
        return FEndDate;
    }

    public void setFEndDate(String FEndDate) {
        this.FEndDate = FEndDate;
    }

    public int getFID() {
        return FID;
    }

    public void setFID(int FID) {
        this.FID = FID;
    }

    public int getFPaySource() {
        return FPaySource;
    }

    public void setFPaySource(int FPaySource) {
        this.FPaySource = FPaySource;
    }

    public int getFPayType() {
        return FPayType;
    }

    public void setFPayType(int FPayType) {
        this.FPayType = FPayType;
    }

    public int getFTotalAmount() {
        return FTotalAmount;
    }

    public void setFTotalAmount(int FTotalAmount) {
        this.FTotalAmount = FTotalAmount;
    }

    public String getFTradeNo() {
        return FTradeNo;
    }

    public void setFTradeNo(String FTradeNo) {
        this.FTradeNo = FTradeNo;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }
}
