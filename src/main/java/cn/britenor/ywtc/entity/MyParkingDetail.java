/*
 * Mutable bean describing one parking space listing: park name, address and type, space and
 * certificate numbers, rental type, periods and window, fee schedule, owner, review status,
 * visibility and pictures. Each accessor reads or writes its field directly with no checks, so the
 * picture list returned is the same list object that was stored. Fields and accessors are
 * interleaved, and setEveryAddFee sits apart from its getter, but each pair works on one field.
 */
package cn.britenor.ywtc.entity;

import java.util.List;

public class MyParkingDetail {
    /**
     * A String here, unlike the int monthFee in MatchCar, so parsing or formatting any amount is
     * left to callers; the explicit null equals the default.
     */
    private String monthFee=null;//使用费 月租

	private int parkId;// 车位id
    /**
     * Held separately from parkId; this class never derives one from the other.
     */
    private int parkSpaceRentId;

	public int getParkSpaceRentId() {
		return parkSpaceRentId;
	}

	public void setParkSpaceRentId(int parkSpaceRentId) {
		this.parkSpaceRentId = parkSpaceRentId;
	}

	private List<AD> structurePics;// 车位图片

	public List<AD> getStructurePics() {
		return structurePics;
	}


	public void setStructurePics(List<AD> structurePics) {
		this.structurePics = structurePics;
	}

    private String address;// 车场详细地址
    private int parkType;// 停车场类型
    private String parkName;// 停车场名称
    private String spaceNo;// 车位编号
    private String spaceCert;// 车位证编号
    private int rentType;// 可租类型
    /**
     * Both periods are free-form strings with no parsing here, as are startTime and endTime below.
     */
    private String weekPeriods;// 可租期间（周租）
    private String monthPeriods;// 可租期间（月租）
    private String startTime;// 可租起始时间
    private String endTime;// 可租结束时间
    /**
     * Fees are float and durations are int minutes; no price is computed from them in this class.
     */
    private float firstParkFee;// 首停费（元）
    private int firstParkMinute;// 首停时长（分钟）
    private float everyAddFee;// 每续增费用（元）
    private int everyAddMinute;// 每续增时长（分钟）
    private int ownerUid;// 车主uid
    private String notice;// 其他说明
    /**
     * Stored as a bare int code; no values are checked or defined here.
     */
    private int checkStatus;// 审核状态

    /**
     * Primitive boolean, so a listing never given setVisible(true) returns false from isVisible.
     */
    private boolean visible;// 是否展示给别人

    public String getAddress() {
		return address;
	}


	public void setAddress(String address) {
		this.address = address;
	}


	public int getParkType() {
		return parkType;
	}


	public void setParkType(int parkType) {
		this.parkType = parkType;
	}


	public String getParkName() {
		return parkName;
	}


	public void setParkName(String parkName) {
		this.parkName = parkName;
	}


	public String getSpaceNo() {
		return spaceNo;
	}


	public void setSpaceNo(String spaceNo) {
		this.spaceNo = spaceNo;
	}


	public String getSpaceCert() {
		return spaceCert;
	}


	public void setSpaceCert(String spaceCert) {
		this.spaceCert = spaceCert;
	}


	public int getRentType() {
		return rentType;
	}


	public void setRentType(int rentType) {
		this.rentType = rentType;
	}


	public String getWeekPeriods() {
		return weekPeriods;
	}


	public void setWeekPeriods(String weekPeriods) {
		this.weekPeriods = weekPeriods;
	}


	public String getMonthPeriods() {
		return monthPeriods;
	}


	public void setMonthPeriods(String monthPeriods) {
		this.monthPeriods = monthPeriods;
	}


	public String getStartTime() {
		return startTime;
	}


	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}


	public String getEndTime() {
		return endTime;
	}


	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}


	public float getFirstParkFee() {
		return firstParkFee;
	}


	public void setFirstParkFee(float firstParkFee) {
		this.firstParkFee = firstParkFee;
	}


	public void setEveryAddFee(float everyAddFee) {
		this.everyAddFee = everyAddFee;
	}


	public int getOwnerUid() {
		return ownerUid;
	}


	public void setOwnerUid(int ownerUid) {
		this.ownerUid = ownerUid;
	}


	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}


	public int getCheckStatus() {
		return checkStatus;
	}


	public void setCheckStatus(int checkStatus) {
		this.checkStatus = checkStatus;
	}


	public boolean isVisible() {
		return visible;
	}


	public void setVisible(boolean visible) {
		this.visible = visible;
	}


	public int getFirstParkMinute() {
		return firstParkMinute;
	}


	public void setFirstParkMinute(int firstParkMinute) {
		this.firstParkMinute = firstParkMinute;
	}


	public float getEveryAddFee() {
		return everyAddFee;
	}


	public int getEveryAddMinute() {
		return everyAddMinute;
	}


	public void setEveryAddMinute(int everyAddMinute) {
		this.everyAddMinute = everyAddMinute;
	}


	public int getParkId() {
		return parkId;
	}


	public void setParkId(int parkId) {
		this.parkId = parkId;
	}

	public String getMonthFee() {
		return monthFee;
	}

	public void setMonthFee(String monthFee) {
		this.monthFee = monthFee;
	}
}
