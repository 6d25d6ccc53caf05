/*
 * Back-button handler for PurchaseView; it pops the current sub-view from the shared data store's
 * view stack.
 */
package com.torretor.torretor.subview;

import android.view.View;

final class PurchaseBackListener implements View.OnClickListener {

	final PurchaseView owner;

	PurchaseBackListener(PurchaseView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		owner.getDataStore().popView();
	}

}
