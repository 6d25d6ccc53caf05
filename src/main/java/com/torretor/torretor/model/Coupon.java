package com.torretor.torretor.model;

/**
 * 代金券
 * Laid out as AmountRecord is for the same reply: title is the ticketType, price the value, date
 * the ticketName and expiry the endDate.
 */
public final class Coupon {

	public String title;
	public int price;
	public String date;
	public String expiry;
	public boolean expired;

	public Coupon(String ticketType, int value, String ticketName, String endDate, Boolean expire) {
		this.title = ticketType;
		this.price = value;
		this.date = ticketName;
		this.expiry = endDate;
		this.expired = expire;
	}

}
