package com.torretor.torretor.model;

/**
 * A home banner. Every value, the addresses included, is a String.
 */
public final class PayRecord {
	
	public String id;
	public String name;
	public String imageUrl;
	public String htmlUrl;
	public String updateTime;
	
	public PayRecord(String id, String name, String imageUrl, String htmlUrl, String updateTime) {
		this.id = id;
		this.name = name;
		this.imageUrl = imageUrl;
		this.htmlUrl = htmlUrl;
		this.updateTime = updateTime;
	}
	
}
