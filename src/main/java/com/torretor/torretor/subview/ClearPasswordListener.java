/*
 * Click listener for the clear button of PasswordLoginView; each click empties the view's password
 * input field.
 */
package com.torretor.torretor.subview;

import android.view.View;

final class ClearPasswordListener implements View.OnClickListener {

	final PasswordLoginView owner;

	ClearPasswordListener(PasswordLoginView passwordLoginView) {
		owner = passwordLoginView;
	}

	@Override
	public void onClick(View v) {
		owner.passwordInput.setText("");
	}
}
