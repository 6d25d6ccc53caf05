package com.torretor.torretor.model;

/**
 * success is not a constructor argument, so it starts false. id is boxed and may be null.
 */
public final class FlaggedRecord {
	
	public Integer id;
	public String buyTime;
	public String bankCardNumber;
	public String totalBuyAmount;
	public String totalEarnings;
	public String bankIco;
	public String status;
	public String errorMsg;
	public boolean success;
	
	public FlaggedRecord(Integer id, String buyTime, String bankCardNumber, String totalBuyAmount, String totalEarnings, String bankIco, String status, String errorMsg) {
		this.id = id;
		this.errorMsg = errorMsg;
		this.bankIco = bankIco;
		this.buyTime = buyTime;
		this.bankCardNumber = bankCardNumber;
		this.totalBuyAmount = totalBuyAmount;
		this.totalEarnings = totalEarnings;
		this.status = status;
	}
	
}
