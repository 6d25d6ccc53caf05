/*
 * Handles RedPacketPage's close button: it calls popView on the page's data store straight away,
 * whatever history the web view holds.
 */
package com.torretor.torretor.subview;

import android.view.View;

final class RedPacketCloseListener implements View.OnClickListener {
	final RedPacketPage page;

	RedPacketCloseListener(RedPacketPage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View view) {
		page.getDataStore().popView();
	}
}
