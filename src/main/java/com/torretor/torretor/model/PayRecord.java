package com.torretor.torretor.model;

/**
 * Immutable-by-convention payment row. Every value, including the amount, is a String.
 */
public final class PayRecord {
	
	public String orderId;
	public String payerName;
	public String payTime;
	public String payAmount;
	public String payStatus;
	
	public PayRecord(String orderId, String payerName, String payTime, String payAmount, String payStatus) {
		this.orderId = orderId;
		this.payerName = payerName;
		this.payTime = payTime;
		this.payAmount = payAmount;
		this.payStatus = payStatus;
	}
	
}
