package com.torretor.torretor.model;

/**
 * 充值记录
 * state is the server's statusValue, rechargeTime its createTime.
 */
public final class RechargeRecord {

	public Float amount;
	public String rechargeTime;
	public String state;

	public RechargeRecord(String id, String createTime, Float amount, String statusValue) {
		this.rechargeTime = createTime;
		this.amount = amount;
		this.state = statusValue;
	}

}
