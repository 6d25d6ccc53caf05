/*
 * Holds the PasswordLoginView it was created for; its click handler takes no action.
 */
package com.torretor.torretor.subview;

import android.view.View;

final class SwitchAccountListener implements View.OnClickListener {

	final PasswordLoginView owner;

	SwitchAccountListener(PasswordLoginView passwordLoginView) {
		owner = passwordLoginView;
	}

	public void onClick(View v) {
	}
}
