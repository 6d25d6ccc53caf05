/*
 * Left title-bar button of IntegralExchangeFragment; a tap pops the current view off the owner's
 * data store.
 */
package com.torretor.torretor.subview;

import android.view.View;

final class IntegralBackClickListener implements View.OnClickListener {
	final IntegralExchangeFragment owner;
	IntegralBackClickListener(IntegralExchangeFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.getDataStore().popView();
	}
}
