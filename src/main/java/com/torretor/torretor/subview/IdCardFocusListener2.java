package com.torretor.torretor.subview;

import android.view.View;

final class IdCardFocusListener2 implements View.OnFocusChangeListener {
		
		final PayPasswordSubView subView;
		IdCardFocusListener2(PayPasswordSubView payPasswordSubView) {
			this.subView = payPasswordSubView;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Runs on both gaining and losing focus, since hasFocus is not checked.
			if (v == subView.codeInput) {
				subView.keyboard.dismiss();
			}
		}
	}
