/*
 * Plain holder for a company record: id, name, display name, preference type display name,
 * preference value and a sign string, with one getter and setter per field.
 */
package cn.britenor.ywtc.entities;

/**
 * Unlike the Parcelable entities beside it, this class does not implement Parcelable, so it cannot
 * be written to a Parcel as one.
 */
public class CompanyInfoEntity{

    private String FCompany_DspName;
    private int FID;
    private String FName;
    private String FPreferenceType_DspName;
    /**
     * The preference value is kept as a String, so no numeric conversion happens here.
     */
    private String FPreferenceValue;
    private String FSign;
    public String getFCompany_DspName() {
        return FCompany_DspName;
    }

    public int getFID() {
        return FID;
    }

    public String getFName() {
        return FName;
    }

    public String getFPreferenceType_DspName() {
        return FPreferenceType_DspName;
    }

    public String getFPreferenceValue() {
        return FPreferenceValue;
    }

    public String getFSign() {
        return FSign;
    }

    public void setFCompany_DspName(String FCompany_DspName) {
        this.FCompany_DspName = FCompany_DspName;
    }

    public void setFID(int FID) {
        this.FID = FID;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    public void setFPreferenceType_DspName(String FPreferenceType_DspName) {
        this.FPreferenceType_DspName = FPreferenceType_DspName;
    }

    public void setFPreferenceValue(String FPreferenceValue) {
        this.FPreferenceValue = FPreferenceValue;
    }

    public void setFSign(String FSign) {
        this.FSign = FSign;
    }
}
