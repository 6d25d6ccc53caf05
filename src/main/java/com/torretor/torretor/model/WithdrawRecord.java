package com.torretor.torretor.model;

/**
 * 提现记录
 * title is the server's statusValue, time its applyTime. The amount is kept as text.
 */
public final class WithdrawRecord {

	public String title;
	public String amount;
	public String time;

	public WithdrawRecord(String id, String applyTime, double amount, String statusValue) {
		this.title = statusValue;
		this.amount = String.valueOf(amount);
		this.time = applyTime;
	}

}
