/*
 * Mutable holder for a voucher record with twelve fields: six ints, five strings and one double.
 * Each field has an unchecked getter and setter. The two time fields are plain strings with no
 * parsing, and nothing enforces any relation between fields.
 */
package cn.britenor.ywtc.entities;

public class VoucherEntity {

    /**
     * Its accessors are getCID and setCID, which keep the field's upper-case spelling rather than
     * the usual camel case.
     */
    private int CID;
    /**
     * crtTime and endTime are raw strings, and this class never checks that one comes before the
     * other.
     */
    private String crtTime;
    private int ctype;
    private String endTime;
    private int parkId;
    private String parkName;
    private int status;
    private String typeName;
    /**
     * Its accessors are getUName and setUName, so the field's lower-case u becomes upper case in
     * the method names; uType follows the same pattern.
     */
    private String uName;
    private int uType;
    private int userID;
    /**
     * Stored as double; an unset value reads 0.0 and looks the same as a real zero.
     */
    private double value;

    public int getCID() {
        return CID;
    }

    public String getCrtTime() {
        return crtTime;
    }

    public int getCtype() {
        return ctype;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getParkId() {
        return parkId;
    }

    public String getParkName() {
        return parkName;
    }

    public int getStatus() {
        return status;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUName() {
        return uName;
    }

    public int getUType() {
        return uType;
    }

    public int getUserID() {
        return userID;
    }

    public double getValue() {
        return value;
    }

    public void setCID(int CID) {
        this.CID = CID;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setParkId(int parkId) {
        this.parkId = parkId;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUName(String uName) {
        this.uName = uName;
    }

    public void setUType(int uType) {
        this.uType = uType;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
