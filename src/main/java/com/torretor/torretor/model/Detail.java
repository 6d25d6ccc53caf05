/*
 * Serializable row of four texts: charge, time, goods and residue. Each getter and setter works
 * directly on the matching public field.
 */
package com.torretor.torretor.model;

import java.io.Serializable;

public class Detail implements Serializable {
	
	public String mycharge;
	public String mydatetime;
	public String mygoods;
	public String myresidue;

	/**
	 * Parameters map in order to mycharge, mydatetime, mygoods and myresidue, and none is checked,
	 * so any may be null.
	 */
	public Detail(String charge, String time, String goods, String residue) {
		super();
		this.mycharge = charge;
		this.mydatetime = time;
		this.mygoods = goods;
		this.myresidue = residue;
	}
	
	public String getCharge() {
		return mycharge;
	}

	public void setCharge(String charge) {
		this.mycharge = charge;
	}

	public String getDatetime() {
		return mydatetime;
	}

	public void setDatetime(String time) {
		this.mydatetime = time;
	}

	public String getGoods() {
		return mygoods;
	}

	public void setGoods(String goods) {
		this.mygoods = goods;
	}

	public String getResidue() {
		return myresidue;
	}

	public void setResidue(String residue) {
		this.myresidue = residue;
	}

}
