/*
 * Dialog button listener tied to the purchase view; clicking it runs no code.
 */
package com.torretor.torretor.subview;

import android.content.DialogInterface;

final class PurchaseCancelDialogListener implements
		android.content.DialogInterface.OnClickListener {

	final PurchaseView owner;

	PurchaseCancelDialogListener(PurchaseView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

}
