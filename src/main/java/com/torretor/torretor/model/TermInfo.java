package com.torretor.torretor.model;

import android.text.TextUtils;

/**
 * countThree, flagOne, flagTwo, countFour and countFive are not set by the constructor and start
 * at 0.
 */
public final class TermInfo {
	
	public String name;
	public long startTime;
	public String code;
	public String type;
	public long endTime;
	public String rateText;
	public String termText;
	public String remark;
	public float rate;
	public float minAmount;
	public int countThree;
	public int flagOne;
	public int flagTwo;
	public int countFour;
	public int countFive;
	
	public TermInfo(String name, long startTime, String code, String type,
			long endTime, String rateText, String termText, String remark,
			float rate, float minAmount) {
		this.name = name;
		this.startTime = startTime;
		this.code = code;
		this.type = type;
		this.endTime = endTime;
		this.rateText = rateText;
		this.termText = termText;
		this.remark = remark;
		this.rate = rate;
		this.minAmount = minAmount;
	}
	
	/**
	 * Reads a term such as "30天" as 30. A bare "天", an empty text or text without that suffix
	 * gives 0, and so does a non-numeric prefix.
	 */
	public final int getDayCount() {
		int dayCount = 0;
		if (!TextUtils.isEmpty(this.termText) && this.termText.endsWith("天") && this.termText.length() > 1) {
			try {
				dayCount = Integer.parseInt(this.termText.substring(0, this.termText.length() - 1));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return dayCount;
	}
	
}
