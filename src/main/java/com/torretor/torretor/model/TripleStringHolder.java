package com.torretor.torretor.model;

/**
 * Plain mutable holder. Its fields are public and are set only by the constructor.
 */
public final class TripleStringHolder {
	
	public String firstText;
	public String secondText;
	public String thirdText;
	
	public TripleStringHolder(String firstText, String secondText, String thirdText) {
		this.firstText = firstText;
		this.secondText = secondText;
		this.thirdText = thirdText;
	}
	
}
