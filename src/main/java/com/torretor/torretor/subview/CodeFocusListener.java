/*
 * Hides the custom pay-password keyboard whenever the code field gains or loses focus, because
 * hasFocus is never consulted.
 */
package com.torretor.torretor.subview;

import android.view.View;

final class CodeFocusListener implements View.OnFocusChangeListener {
		
		final PayPasswordSubView subView;
		CodeFocusListener(PayPasswordSubView payPasswordSubView) {
			this.subView = payPasswordSubView;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (v == subView.codeInput) {
				subView.keyboard.dismiss();
			}
		}
	}
