/*
 * Dialog button handler that closes PatternLoginActivity whichever button is pressed, ignoring
 * both the dialog and the button index.
 */
package com.torretor.torretor;

import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener {
	
	final PatternLoginActivity activity;
	
	FinishOnClickListener(PatternLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
