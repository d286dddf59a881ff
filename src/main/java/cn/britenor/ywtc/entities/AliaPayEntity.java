/*
 * Plain holder for order payment values: order id, fee, discount, penalty and other amounts,
 * duration, pay time, a type code and an id string, each exposed through a getter and setter with
 * no checks or derived values.
 */
package cn.britenor.ywtc.entities;

public class AliaPayEntity {

	private String cIds;
	private double discount;
	private double duration;
	private double fee;
	private double min;
	private int orderId;
	private String payTime;
	private double penaltyAmount;
	private double prefer;
	private double total;
	private int type;
	
	/**
	 * The explicit no-arg constructor leaves every numeric field 0 and both Strings null until
	 * setters fill them.
	 */
	public AliaPayEntity() {
		super();
	}

	/**
	 * The accessor pair is named CIds while the field is cIds.
	 */
	public String getCIds() {
		return cIds;
	}

	public double getDiscount() {
		return discount;
	}

	public double getDuration() {
		return duration;
	}

	public double getFee() {
		return fee;
	}

	public double getMin() {
		return min;
	}

	public int getOrderId() {
		return orderId;
	}

	public String getPayTime() {
		return payTime;
	}

	public double getPenaltyAmount() {
		return penaltyAmount;
	}

	public double getPrefer() {
		return prefer;
	}

	public double getTotal() {
		return total;
	}

	public int getType() {
		return type;
	}

	public void setCIds(String cIds) {
		this.cIds = cIds;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public void setDuration(double duration) {
		this.duration = duration;
	}

	public void setFee(double fee) {
		this.fee = fee;
	}

	public void setMin(double min) {
		this.min = min;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public void setPenaltyAmount(double penaltyAmount) {
		this.penaltyAmount = penaltyAmount;
	}

	public void setPrefer(double prefer) {
		this.prefer = prefer;
	}

	public void setTotal(double total) {
		this.total = total;
	}

	public void setType(int type) {
		this.type = type;
	}
	
	
}
