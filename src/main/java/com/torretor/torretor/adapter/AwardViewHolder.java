/*
 * Holds the four row views found once per inflated award row, plus the adapter that created it.
 */
package com.torretor.torretor.adapter;

import android.widget.Button;
import android.widget.TextView;

public final class AwardViewHolder {

	final AwardDetailAdapter owner;
	
	Button button;
	TextView chargeText;
	TextView dateText;
	TextView scoreText;
	
	public AwardViewHolder(AwardDetailAdapter owner) {
		this.owner = owner;
	}
}
