package com.torretor.torretor.model;

/**
 * enabled always starts true. Stock, quantity, discount, sortOrder, latitude and longitude are
 * left at 0 for the caller to fill.
 */
public final class ProductInfo {
	
	public int stockLevel;
	public int quantityMax;
	public int quantityMin;
	public boolean enabled;
	public String description;
	public float discount;
	public float unitPrice;
	public String productType;
	public long createdAt;
	public String productCode;
	public int category;
	public int sortOrder;
	public String productName;
	public double latitude;
	public double longitude;
	public String imageUrl;
	public String productId;
	
	public ProductInfo(String productId, String productName,
			String productCode, String productType, int category,
			float unitPrice, String description, long createdAt,
			String imageUrl) {
		this.productId = productId;
		this.productName = productName;
		this.productCode = productCode;
		this.productType = productType;
		this.unitPrice = unitPrice;
		this.category = category;
		this.description = description;
		this.createdAt = createdAt;
		this.enabled = true;
		this.imageUrl = imageUrl;
	}
	
}
