/*
 * Holds one renewal option: a type code, the latest allowed end time as a string, a rent-date id
 * and an overdue penalty fee, with plain accessors only.
 */
package cn.britenor.ywtc.entity;

public class ToExtendTimes {
	private int type;// 类型
	private String maxEndTime;// 续租最大结束时间
	/**
	 * A long, whereas the ids in MyParkingDetail are int.
	 */
	private long parkSpaceRentDateId;
	private float penaltyFee;// 逾期滞纳金
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public float getPenaltyFee() {
		return penaltyFee;
	}
	public void setPenaltyFee(float penaltyFee) {
		this.penaltyFee = penaltyFee;
	}
	public long getParkSpaceRentDateId() {
		return parkSpaceRentDateId;
	}
	public void setParkSpaceRentDateId(long parkSpaceRentDateId) {
		this.parkSpaceRentDateId = parkSpaceRentDateId;
	}
	public String getMaxEndTime() {
		return maxEndTime;
	}
	public void setMaxEndTime(String maxEndTime) {
		this.maxEndTime = maxEndTime;
	}

}
