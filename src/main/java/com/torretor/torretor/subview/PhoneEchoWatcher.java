/*
 * Copies the phone input into PhoneRegisterView's echo field and shows or hides the echo field and
 * the clear button to match.
 */
package com.torretor.torretor.subview;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class PhoneEchoWatcher implements TextWatcher {

	final PhoneRegisterView owner;

	PhoneEchoWatcher(PhoneRegisterView phoneRegisterView) {
		owner = phoneRegisterView;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Emptying the input hides both views. Any text shows them and is copied into the echo
		// field, where PhoneFormatWatcher then adds spaces. isShown is also false when a parent
		// view is hidden.
		if (TextUtils.isEmpty(s.toString()) && this.owner.phoneEcho.isShown()) {
			this.owner.phoneEcho.setVisibility(View.GONE);
			this.owner.clearButton.setVisibility(View.INVISIBLE);
		} else {
			if (!owner.phoneEcho.isShown()) {
				owner.phoneEcho.setVisibility(View.VISIBLE);
				owner.clearButton.setVisibility(View.VISIBLE);
			}
			this.owner.phoneEcho.setText(s.toString());
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
