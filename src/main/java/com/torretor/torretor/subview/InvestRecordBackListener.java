/*
 * Back-button listener for InvestListView; a click pops the top view off the owner's view stack.
 */
package com.torretor.torretor.subview;

import android.view.View;

/** 返回按钮点击事件 */
final class InvestRecordBackListener implements View.OnClickListener {

	final InvestListView owner;

	InvestRecordBackListener(InvestListView investListView) {
		owner = investListView;
	}

	public final void onClick(View v) {
		owner.getDataStore().popView();
	}
}
