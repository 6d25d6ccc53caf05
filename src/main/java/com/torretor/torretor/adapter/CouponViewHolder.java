/*
 * Holds the views of one selectable coupon row, plus the CouponAdapter that created it. The icon
 * alone is private and is reached through getIcon and setIcon.
 */
package com.torretor.torretor.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class CouponViewHolder {

	final CouponAdapter owner;
	
	LinearLayout background;
	TextView titleText;
	TextView priceText;
	TextView dateText;
	TextView expiryText;
	private ImageView icon;
	
	public CouponViewHolder(CouponAdapter owner) {
		this.owner = owner;
	}

	public final ImageView getIcon() {
		return icon;
	}

	public final void setIcon(ImageView icon) {
		this.icon = icon;
	}
}
