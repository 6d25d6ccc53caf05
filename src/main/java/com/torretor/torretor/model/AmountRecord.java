package com.torretor.torretor.model;

/**
 * rate is a primitive float and defaults to nothing. The caller supplies it, and the other values
 * stay Strings.
 */
public final class AmountRecord {
	
	public String accountId;
	public float rate;
	public String startDate;
	public String endDate;
	public String remark;
	public String currency;
	
	public AmountRecord(String accountId, float rate, String startDate, String endDate, String remark, String currency) {
		this.accountId = accountId;
		this.rate = rate;
		this.startDate = startDate;
		this.endDate = endDate;
		this.remark = remark;
		this.currency = currency;
	}
	
}
