/*
 * Back-button listener returned by PasswordLoginView; a click pops the current view off the view
 * stack.
 */
package com.torretor.torretor.subview;

import android.view.View;

final class LoginBackListener implements View.OnClickListener {

	final PasswordLoginView owner;

	LoginBackListener(PasswordLoginView passwordLoginView) {
		owner = passwordLoginView;
	}

	@Override
	public void onClick(View v) {
		owner.getDataStore().popView();
	}
}
