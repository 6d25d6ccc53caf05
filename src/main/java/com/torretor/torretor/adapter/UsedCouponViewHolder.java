/*
 * Holds the five views found once per inflated used-coupon row, plus the UsedCouponAdapter that
 * created it.
 */
package com.torretor.torretor.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

public final class UsedCouponViewHolder {

	final UsedCouponAdapter owner;
	
	RelativeLayout background;
	TextView titleText;
	TextView priceText;
	TextView dateText;
	TextView usedText;
	
	public UsedCouponViewHolder(UsedCouponAdapter owner) {
		this.owner = owner;
	}
}
