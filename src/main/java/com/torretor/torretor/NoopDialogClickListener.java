/*
 * Dialog button handler whose onClick takes no action, leaving any dismissal to the dialog itself.
 */
package com.torretor.torretor;

import android.content.DialogInterface;

final class NoopDialogClickListener implements DialogInterface.OnClickListener {

	final PatternLoginActivity activity;
	NoopDialogClickListener(PatternLoginActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {}
}
