/*
 * When the dialog this listener is attached to is cancelled, it dismisses the activity's
 * barProcess progress dialog.
 */
package com.torretor.torretor;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

final class DialogCancelListener implements OnCancelListener {

	final BaseActivity activity;
	
	DialogCancelListener(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog) {
		((BaseActivity)activity).barProcess.dismiss();
	}
}
