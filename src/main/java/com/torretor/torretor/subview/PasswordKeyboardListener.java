/*
 * Feeds the custom keyboard's events into the first pay-password field. Input is appended without
 * a cap; the submit listener later requires exactly six characters.
 */
package com.torretor.torretor.subview;

import android.text.TextUtils;

import com.torretor.torretor.widge.KeyboardListener;

final class PasswordKeyboardListener implements KeyboardListener {

		final PayPasswordSubView subView;
		PasswordKeyboardListener(PayPasswordSubView subView) {
			this.subView = subView;
		}

		@Override
		public void onDelete() {
			String text = subView.payPasswordInput.getText().toString();
			// On an empty field a delete does nothing; otherwise the last character is dropped, so
			// "45" becomes "4".
			if (!TextUtils.isEmpty(text)) {
				subView.payPasswordInput.setText(text.subSequence(0, text.length() - 1));
			}
		}

		@Override
		public void onInput(String input) {
			subView.payPasswordInput.append(input);
		}

		@Override
		public void onClose() {
			subView.keyboard.dismiss();
		}
	}
