package com.torretor.torretor.model;

/**
 * selected is not a constructor argument, so it starts false. index is boxed and may be null.
 */
public final class FlaggedRecord {
	
	public Integer index;
	public String heading;
	public String subtitle;
	public String status;
	public String extra;
	public String code;
	public String summary;
	public String text;
	public boolean selected;
	
	public FlaggedRecord(Integer index, String heading, String subtitle, String status, String extra, String code, String summary, String text) {
		this.index = index;
		this.text = text;
		this.code = code;
		this.heading = heading;
		this.subtitle = subtitle;
		this.status = status;
		this.extra = extra;
		this.summary = summary;
	}
	
}
