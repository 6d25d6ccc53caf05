/*
 * Holds one exchange row's widgets. ExchangeAdapter fills these fields once at inflation, so
 * recycled rows skip the lookups.
 */
package com.torretor.torretor.subview;

import android.widget.Button;
import android.widget.TextView;

public final class ExchangeViewHolder {
	final IntegralExchangeFragment owner;
	public ExchangeViewHolder(IntegralExchangeFragment integralExchangeFragment) {
		this.owner = integralExchangeFragment;
	}
	TextView nameText, scoreText;
	Button exchangeButton;
}
