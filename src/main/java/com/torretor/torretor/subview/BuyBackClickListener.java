/*
 * Back button for BuyOrderView; it pops the order screen off the data store's view stack.
 */
package com.torretor.torretor.subview;

import android.view.View;

//返回按钮。pop当前界面
final class BuyBackClickListener implements View.OnClickListener {
	final BuyOrderView owner;

	BuyBackClickListener(BuyOrderView view) {
		owner = view;
	}

	@Override
	public void onClick(View v) {
		owner.getDataStore().popView();
	}
}
