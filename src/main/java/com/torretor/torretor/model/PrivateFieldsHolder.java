package com.torretor.torretor.model;

/**
 * All four fields start null. The getters return whatever was last set, including null.
 */
public final class PrivateFieldsHolder {
	
	private String fieldA;
	private String fieldB;
	private String fieldC;
	private String fieldD;
	
	public final String getFieldA() {
		return fieldA;
	}
	
	public final void setFieldA(String content) {
		this.fieldA = content;
	}
	
	public final String getFieldB() {
		return fieldB;
	}
	
	public final void setFieldB(String content) {
		this.fieldB = content;
	}
	
	public final String getFieldC() {
		return fieldC;
	}
	
	public final void setFieldC(String content) {
		this.fieldC = content;
	}
	
	public final String getFieldD() {
		return fieldD;
	}
	
	public final void setFieldD(String content) {
		this.fieldD = content;
	}
	
}
