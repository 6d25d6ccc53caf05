/*
 * Negative button of BankChoiceView's no-card dialog; a click does nothing beyond the dialog's own
 * dismissal.
 */
package com.torretor.torretor.subview;

import android.content.DialogInterface;

//AlertDialog的Negative(没有作用)
final class CancelDialogListener implements DialogInterface.OnClickListener {
	final BankChoiceView owner;

	CancelDialogListener(BankChoiceView view) {
		owner = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
