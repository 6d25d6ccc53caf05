package com.torretor.torretor.model;

/**
 * extraLabel is always null after construction. It can only be set afterwards through the public
 * field.
 */
public final class LabelledRecord {
	
	public String label;
	public String firstValue;
	public String secondValue;
	public String thirdValue;
	public String extraLabel;
	
	public LabelledRecord(String label, String firstValue, String secondValue, String thirdValue) {
		this.extraLabel = null;
		this.firstValue = firstValue;
		this.secondValue = secondValue;
		this.thirdValue = thirdValue;
		this.label = label;
	}
	
}
