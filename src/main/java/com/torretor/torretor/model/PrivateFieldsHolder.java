/*
 * Mutable bean of four private texts reached only through final accessors. There is no
 * constructor, so every value starts null until set.
 */
package com.torretor.torretor.model;

public final class PrivateFieldsHolder {
	
	private String imageUrl;
	private String text;
	private String title;
	private String url;
	
	public final String getImageUrl() {
		return imageUrl;
	}
	
	public final void setImageUrl(String content) {
		this.imageUrl = content;
	}
	
	public final String getText() {
		return text;
	}
	
	public final void setText(String content) {
		this.text = content;
	}
	
	public final String getTitle() {
		return title;
	}
	
	public final void setTitle(String content) {
		this.title = content;
	}
	
	public final String getUrl() {
		return url;
	}
	
	public final void setUrl(String content) {
		this.url = content;
	}
	
}
