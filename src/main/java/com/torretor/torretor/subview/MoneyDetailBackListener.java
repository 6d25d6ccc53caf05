/*
 * Left title-bar action of the transaction history screen; a click pops that view through its data
 * store.
 */
package com.torretor.torretor.subview;

import android.view.View;
import android.view.View.OnClickListener;

final class MoneyDetailBackListener implements OnClickListener {

	final MoneyDetailSubView owner;

	MoneyDetailBackListener(MoneyDetailSubView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		this.owner.getDataStore().popView();
	}
}
