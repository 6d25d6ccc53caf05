/*
 * Holds the five views found once per inflated coupon list row, along with the CouponListAdapter
 * that created it.
 */
package com.torretor.torretor.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

public final class CouponListViewHolder {

	final CouponListAdapter owner;
	
	RelativeLayout background;
	TextView titleText;
	TextView priceText;
	TextView dateText;
	TextView statusText;
	
	public CouponListViewHolder(CouponListAdapter owner) {
		this.owner = owner;
	}
}
