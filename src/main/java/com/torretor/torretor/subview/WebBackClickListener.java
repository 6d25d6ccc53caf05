/*
 * Back button for InvestRecordView; it goes back one page while the WebView has history and pops
 * the screen only when none is left.
 */
package com.torretor.torretor.subview;

import android.view.View;

// 显示WebView返回按钮(有历史页面返回历史，没有pop当前界面)
final class WebBackClickListener implements View.OnClickListener {
	final InvestRecordView owner;

	WebBackClickListener(InvestRecordView view) {
		owner = view;
	}

	@Override
	public void onClick(View v) {
		if(owner.webView.canGoBack()) {
			owner.webView.goBack();
		} else {
			owner.getDataStore().popView();
		}
	}
}
