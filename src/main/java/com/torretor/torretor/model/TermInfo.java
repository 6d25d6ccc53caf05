/*
 * Term description built from ten constructor values. getDayCount turns a maturityDuration text
 * such as 30天 into a number of days.
 */
package com.torretor.torretor.model;

import android.text.TextUtils;

/**
 * minCopies, productChannelId, totalCopies, maxCopies and remainingCopies are not set by the
 * constructor and start at 0.
 */
public final class TermInfo {
	
	public String baseInfo;
	public long totalAmount;
	public String minAmount;
	public String productName;
	public long remainingAmount;
	public String totalBuyNumber;
	public String maturityDuration;
	public String remark;
	/**
	 * baseAmount and maxInterest are floats, while minAmount stays text.
	 */
	public float baseAmount;
	public float maxInterest;
	public int minCopies;
	public int productChannelId;
	public int totalCopies;
	public int maxCopies;
	public int remainingCopies;
	
	public TermInfo(String baseInfo, long totalAmount, String minAmount, String productName,
			long remainingAmount, String totalBuyNumber, String maturityDuration, String remark,
			float baseAmount, float maxInterest) {
		this.baseInfo = baseInfo;
		this.totalAmount = totalAmount;
		this.minAmount = minAmount;
		this.productName = productName;
		this.remainingAmount = remainingAmount;
		this.totalBuyNumber = totalBuyNumber;
		this.maturityDuration = maturityDuration;
		this.remark = remark;
		this.baseAmount = baseAmount;
		this.maxInterest = maxInterest;
	}
	
	/**
	 * Returns 0 when the duration is null or empty, does not end with 天, or is just 天. For
	 * example, "30天" gives 30 and "3月" gives 0.
	 */
	public final int getDayCount() {
		int dayCount = 0;
		if (!TextUtils.isEmpty(this.maturityDuration) && this.maturityDuration.endsWith("天") && this.maturityDuration.length() > 1) {
			try {
				// The whole prefix must parse as an int, so "1.5天" or " 7天" throws
				// NumberFormatException. The trace is printed and the result stays 0, while "-5天"
				// yields -5.
				dayCount = Integer.parseInt(this.maturityDuration.substring(0, this.maturityDuration.length() - 1));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return dayCount;
	}
	
}
