/*
 * Feeds the custom keyboard's events into the second pay-password field. A key appends its text,
 * delete removes one character, and close hides the popup.
 */
package com.torretor.torretor.subview;

import android.text.TextUtils;

import com.torretor.torretor.widge.KeyboardListener;

final class PasswordAgainKeyboardListener implements KeyboardListener {

		final PayPasswordSubView subView;
		PasswordAgainKeyboardListener(PayPasswordSubView subView) {
			this.subView = subView;
		}

		@Override
		public void onDelete() {
			String text = subView.payPasswordAgainInput.getText().toString();
			// An empty field is left alone; otherwise setText replaces the whole text with all but
			// its last character, so "123" becomes "12".
			if (!TextUtils.isEmpty(text)) {
				subView.payPasswordAgainInput.setText(text.subSequence(0, text.length() - 1));
			}
		}

		@Override
		public void onInput(String input) {
			// No length cap here. This field's value is sent as passwordAgain.
			subView.payPasswordAgainInput.append(input);
		}

		@Override
		public void onClose() {
			subView.keyboard.dismiss();
		}
	}
