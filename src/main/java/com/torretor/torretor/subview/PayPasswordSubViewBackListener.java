/*
 * Back button of the pay password sub view; it pops that view from the host's data store.
 */
package com.torretor.torretor.subview;

import android.view.View;

final class PayPasswordSubViewBackListener implements View.OnClickListener {
		
		final PayPasswordSubView subView;
		PayPasswordSubViewBackListener(PayPasswordSubView subView) {
			this.subView = subView;
		}
		@Override
		public void onClick(View v) {
			// Leaves the form without sending anything.
			subView.getDataStore().popView();
		}
	}
