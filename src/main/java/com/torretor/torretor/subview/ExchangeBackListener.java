/*
 * Click handler for ExchangeRecordPage's left title button; a click calls popView on that page's
 * data store.
 */
package com.torretor.torretor.subview;

import android.view.View;

final class ExchangeBackListener implements View.OnClickListener {
	final ExchangeRecordPage page;

	ExchangeBackListener(ExchangeRecordPage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View view) {
		this.page.getDataStore().popView();
	}
}
