/*
 * Handles RedPacketPage's back button. It steps back through the web view's history while there is
 * an earlier page, and pops the page from its data store only once the history is exhausted.
 */
package com.torretor.torretor.subview;

import android.view.View;

final class RedPacketBackListener implements View.OnClickListener {
	final RedPacketPage page;

	RedPacketBackListener(RedPacketPage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View view) {
		if (this.page.webView.canGoBack()) {
			this.page.webView.goBack();
		} else {
			this.page.getDataStore().popView();
		}
	}
}
