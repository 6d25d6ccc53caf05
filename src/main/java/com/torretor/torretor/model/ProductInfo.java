/*
 * Mutable product record, filled partly by the constructor and partly by direct writes to its
 * public fields afterwards.
 */
package com.torretor.torretor.model;

/**
 * enabled always starts true. minCopies, totalCopies, productChannelId, baseAmount, maxCopies,
 * normalInterest and awardInterest are left at 0 for the caller to fill.
 */
public final class ProductInfo {
	
	public int minCopies;
	public int totalCopies;
	public int productChannelId;
	public boolean enabled;
	/**
	 * finishRatio is held as text and not parsed.
	 */
	public String finishRatio;
	public float baseAmount;
	public float minAmount;
	public String maturityDuration;
	/**
	 * remainingAmount is a long, saleAmount an int, and baseAmount and minAmount floats, so the
	 * amount fields use different numeric types.
	 */
	public long remainingAmount;
	public String returnDate;
	public int saleAmount;
	public int maxCopies;
	public String productName;
	public double normalInterest;
	public double awardInterest;
	public String cornerType;
	public String productId;
	
	/**
	 * Parameter order differs from field order: saleAmount comes before minAmount, and positional
	 * callers must match this. Every argument is stored unchecked.
	 */
	public ProductInfo(String productId, String productName,
			String returnDate, String maturityDuration, int saleAmount,
			float minAmount, String finishRatio, long remainingAmount,
			String cornerType) {
		this.productId = productId;
		this.productName = productName;
		this.returnDate = returnDate;
		this.maturityDuration = maturityDuration;
		this.minAmount = minAmount;
		this.saleAmount = saleAmount;
		this.finishRatio = finishRatio;
		this.remainingAmount = remainingAmount;
		this.enabled = true;
		this.cornerType = cornerType;
	}
	
}
