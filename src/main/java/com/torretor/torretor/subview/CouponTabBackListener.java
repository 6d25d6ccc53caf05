/*
 * Click handler for CouponTabPage's left title button; a click calls popView on that page's data
 * store.
 */
package com.torretor.torretor.subview;

import android.view.View;

final class CouponTabBackListener implements View.OnClickListener {
	final CouponTabPage page;

	CouponTabBackListener(CouponTabPage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View view) {
		this.page.getDataStore().popView();
	}
}
