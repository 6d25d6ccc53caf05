/*
 * Serializable holder of one award row: a charge, a time, a flag and a score. All but the flag are
 * kept as text, and each value has a getter and a setter over its public field.
 */
package com.torretor.torretor.model;

import java.io.Serializable;

public class AwardDetailModel implements Serializable {
	
	public String mycharge;
	public String mydatetime;
	/**
	 * Boxed Boolean fed from a primitive boolean. If the public field is set to null, getGoods
	 * throws NullPointerException when it unboxes it.
	 */
	public Boolean mygoods;
	public String myscore;

	public AwardDetailModel(String charge, String time, boolean residue, String score) {
		super();
		this.mycharge = charge;
		this.mydatetime = time;
		this.mygoods = residue;
		this.myscore=score;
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

	public boolean getGoods() {
		return mygoods;
	}

	public void setGoods(boolean residue) {
		this.mygoods = residue;
	}

	public String getMyscore() {
		return myscore;
	}

	public void setMyscore(String myscore) {
		this.myscore = myscore;
	}
}
