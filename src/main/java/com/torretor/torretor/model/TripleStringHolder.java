/*
 * Holder of a picture path, a name and an address, set by the constructor and left public for
 * later changes.
 */
package com.torretor.torretor.model;

public final class TripleStringHolder {
	
	public String picPath;
	public String name;
	public String url;
	
	public TripleStringHolder(String picPath, String name, String url) {
		this.picPath = picPath;
		this.name = name;
		this.url = url;
	}
	
}
