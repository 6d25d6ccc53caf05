/*
 * Holds the indicator and the four text views found once per inflated money detail row, plus the
 * adapter that created it.
 */
package com.torretor.torretor.adapter;

import android.widget.Button;
import android.widget.TextView;

public final class MoneyDetailViewHolder {

	final MoneyDetailAdapter owner;
	
	Button indicator;
	TextView typeText;
	TextView dateText;
	TextView amountText;
	TextView balanceText;
	
	public MoneyDetailViewHolder(MoneyDetailAdapter owner) {
		this.owner = owner;
	}
}
