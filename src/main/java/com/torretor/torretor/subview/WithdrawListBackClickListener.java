/*
 * Back-button listener for the withdrawal list page: a click pops the current page off the data
 * store's view stack.
 */
package com.torretor.torretor.subview;

import android.view.View;

final class WithdrawListBackClickListener implements View.OnClickListener {
	final WithdrawListSubView outerView;
	
	WithdrawListBackClickListener(WithdrawListSubView outerView) {
		this.outerView=outerView;
	}
	
	@Override
	public final void onClick(View v) {
		this.outerView.getDataStore().popView();
	}
}
