/*
 * Back-button handler for TransactionRecordView; it pops the current sub-view from the shared data
 * store's view stack.
 */
package com.torretor.torretor.subview;

import android.view.View;

final class TransactionBackListener implements View.OnClickListener {

	final TransactionRecordView owner;

	TransactionBackListener(TransactionRecordView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		owner.getDataStore().popView();
	}

}
