/*
 * Left title-bar action of the prize exchange screen; a click pops that view through its data
 * store.
 */
package com.torretor.torretor.subview;

import android.view.View;
import android.view.View.OnClickListener;

final class IntegralExchangeBackListener implements OnClickListener {

	final IntegralExchangeSubView owner;

	IntegralExchangeBackListener(IntegralExchangeSubView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		this.owner.getDataStore().popView();
	}

}
