package com.torretor.torretor.subview;

import android.view.View;

final class BackClickListener3 implements View.OnClickListener {
		
		final PayPasswordSubView subView;
		BackClickListener3(PayPasswordSubView subView) {
			this.subView = subView;
		}
		@Override
		public void onClick(View v) {
			// Leaves the form without sending anything.
			subView.getDataStore().popView();
		}
	}
