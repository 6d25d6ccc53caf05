/*
 * Five public text fields with no constructor, so each starts null.
 */
package com.torretor.torretor.model;

public final class QuintStringHolder {
	
	public String productName;
	public String totalBuyAmount;
	public String productId;
	public String totalEarnings;
	public String id;
	
}
