/*
 * Serializable point record holding a type name, creation time, a plus flag, text amounts and a
 * colour type code. Getters and setters share the public fields, so a change made through either
 * path is seen by both.
 */
package com.torretor.torretor.model;

import java.io.Serializable;

public class MoneyDetailModel implements Serializable {
	
	public String customerPointTypeName;
	public String createTime;
	/**
	 * plus and pointColorType are boxed and may be null. Their getters hand the value back without
	 * unboxing, so null reaches callers.
	 */
	public Boolean plus;
	public String amount;
	public String availableAmount;
	public Integer pointColorType;

	public MoneyDetailModel(String customerPointTypeName, String createTime, Boolean plus, String amount, 
			String availableAmount, Integer pointColorType) {
		super();
		this.customerPointTypeName = customerPointTypeName;
		this.createTime = createTime;
		this.plus = plus;
		this.amount=amount;
		this.availableAmount = availableAmount;
		this.pointColorType = pointColorType;
	}

	/**
	 * getMydatetime and setMydatetime read and write createTime.
	 */
	public String getMydatetime() {
		return createTime;
	}

	public void setMydatetime(String createTime) {
		this.createTime = createTime;
	}
	/**
	 * Amounts stay as text and are never parsed here.
	 */
	public String getMyAmount() {
		return amount;
	}

	public void setMyAmount(String amount) {
		this.amount = amount;
	}
	public String getMyAvailableAmount() {
		return availableAmount;
	}

	public void setMyAvailableAmount(String availableAmount) {
		this.availableAmount = availableAmount;
	}

	public Integer getPointColorType() {
		return pointColorType;
	}

	public void setPointColorType(Integer pointColorType) {
		this.pointColorType = pointColorType;
	}

	public String getcustomerPointTypeName() {
		return customerPointTypeName;
	}

	public void setcustomerPointTypeName(String customerPointTypeName) {
		this.customerPointTypeName = customerPointTypeName;
	}
	public Boolean getMyPlus() {
		return plus;
	}

	public void setMyPlus(Boolean plus) {
		this.plus = plus;
	}
}
