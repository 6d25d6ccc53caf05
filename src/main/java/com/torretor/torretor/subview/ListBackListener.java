/*
 * Back button for BankCardSelectSubView; it pops the card list screen and leaves any earlier
 * choice in the data store untouched.
 */
package com.torretor.torretor.subview;

import android.view.View;

//listview返回按钮点击事件处理类(pop当前界面)
final class ListBackListener implements View.OnClickListener {
	final BankCardSelectSubView owner;

	ListBackListener(BankCardSelectSubView view) {
		owner = view;
	}

	@Override
	public void onClick(View v) {
		owner.getDataStore().popView();
	}
}
