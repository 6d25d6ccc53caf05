/*
 * Back button for BankChoiceView; it pops the current screen off the data store's view stack.
 */
package com.torretor.torretor.subview;

import android.view.View;

//返回按钮(pop当前界面，返回上一个界面)
final class BankBackClickListener implements View.OnClickListener {
	final BankChoiceView owner;

	BankBackClickListener(BankChoiceView view) {
		owner = view;
	}

	@Override
	public void onClick(View v) {
		owner.getDataStore().popView();
	}
}
