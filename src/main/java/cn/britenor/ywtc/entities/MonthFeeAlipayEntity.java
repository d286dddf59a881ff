/*
 * Plain holder for a monthly fee payment: begin and end times as text, fee, group id, month count
 * and user id, each with a getter and setter.
 */
package cn.britenor.ywtc.entities;

public class MonthFeeAlipayEntity {
	private String beginTime;
	private String endTime;
	private float fee;
	private int groupId;
	private int monthCount;
	private int userId;
	/**
	 * Fields are not checked against each other, so endTime is not derived from beginTime and
	 * monthCount here.
	 */
	public MonthFeeAlipayEntity(){

	}
	public String getBeginTime() {
		return beginTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public float getFee() {
		return fee;
	}
	public int getGroupId() {
		return groupId;
	}
	public int getMonthCount() {
		return monthCount;
	}
	public int getUserId() {
		return userId;
	}
	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setFee(float fee) {
		this.fee = fee;
	}
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	public void setMonthCount(int monthCount) {
		this.monthCount = monthCount;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	
	
}
