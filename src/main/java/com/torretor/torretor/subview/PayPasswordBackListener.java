/*
 * Back-button listener returned by PayPasswordView; a click pops the current view from the view
 * stack.
 */
package com.torretor.torretor.subview;

import android.view.View;

/** 返回按钮事件监听 */
final class PayPasswordBackListener implements View.OnClickListener {

	final PayPasswordView owner;

	PayPasswordBackListener(PayPasswordView payPasswordView) {
		owner = payPasswordView;
	}

	public void onClick(View v) {
		owner.getDataStore().popView();
	}
}
