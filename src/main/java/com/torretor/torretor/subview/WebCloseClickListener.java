/*
 * Close button for InvestRecordView; it pops the screen at once, whatever page history the WebView
 * holds.
 */
package com.torretor.torretor.subview;

import android.view.View;

//关闭投资记录WebView按钮(pop当前界面)
final class WebCloseClickListener implements View.OnClickListener {
	final InvestRecordView owner;

	WebCloseClickListener(InvestRecordView view) {
		owner = view;
	}

	@Override
	public void onClick(View v) {
		owner.getDataStore().popView();
	}
}
