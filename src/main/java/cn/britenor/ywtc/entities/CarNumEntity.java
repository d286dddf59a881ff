/*
 * Plain holder for one vehicle's values, such as plate number, brand, color, model, driving
 * license, lock flag and id, with a getter and setter per field and no validation.
 */
package cn.britenor.ywtc.entities;

public class CarNumEntity {

	private String FBrand;
	private String FCarColor;
	private String FCarNo;
	/**
	 * Typed Object, so it keeps whatever was assigned, and callers must check its runtime type
	 * before casting.
	 */
	private Object FCarType;
	private String FDrivingLicense;
	private int FID;
	private int FLock;
	private String FModel;

	public String getFBrand() {
		return FBrand;
	}

	public String getFCarColor() {
		return FCarColor;
	}

	public String getFCarNo() {
		return FCarNo;
	}

	public Object getFCarType() {
		return FCarType;
	}

	public String getFDrivingLicense() {
		return FDrivingLicense;
	}

	public int getFID() {
		return FID;
	}

	public int getFLock() {
		return FLock;
	}

	public String getFModel() {
		return FModel;
	}

	/**
	 * Setters take lower-case parameters and assign the capitalized fields directly.
	 */
	public void setFBrand(String fBrand) {
		FBrand = fBrand;
	}

	public void setFCarColor(String fCarColor) {
		FCarColor = fCarColor;
	}

	public void setFCarNo(String fCarNo) {
		FCarNo = fCarNo;
	}

	public void setFCarType(Object fCarType) {
		FCarType = fCarType;
	}

	public void setFDrivingLicense(String fDrivingLicense) {
		FDrivingLicense = fDrivingLicense;
	}

	public void setFID(int fID) {
		FID = fID;
	}

	public void setFLock(int fLock) {
		FLock = fLock;
	}

	public void setFModel(String fModel) {
		FModel = fModel;
	}

}
