package com.torretor.torretor.model;

/**
 * value is a primitive float and defaults to nothing. The caller supplies it, and the other values
 * stay Strings.
 */
public final class AmountRecord {
	
	public String ticketType;
	public float value;
	public String ticketName;
	public String endDate;
	public String useCode;
	public String useLimit;
	
	public AmountRecord(String ticketType, float value, String ticketName, String endDate, String useCode, String useLimit) {
		this.ticketType = ticketType;
		this.value = value;
		this.ticketName = ticketName;
		this.endDate = endDate;
		this.useCode = useCode;
		this.useLimit = useLimit;
	}
	
}
