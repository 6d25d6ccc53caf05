/*
 * Click handler for CouponPage's left title button; a click calls popView on that page's data
 * store.
 */
package com.torretor.torretor.subview;

import android.view.View;

final class CouponBackListener implements View.OnClickListener {
	final CouponPage page;

	CouponBackListener(CouponPage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View view) {
		this.page.getDataStore().popView();
	}
}
