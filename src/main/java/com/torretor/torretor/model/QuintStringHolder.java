package com.torretor.torretor.model;

/**
 * Has no constructor, so every field stays null until assigned.
 */
public final class QuintStringHolder {
	
	public String title;
	public String subtitle;
	public String note;
	public String iconUrl;
	public String linkUrl;
	
}
