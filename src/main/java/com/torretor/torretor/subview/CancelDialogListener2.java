package com.torretor.torretor.subview;

import android.content.DialogInterface;

final class CancelDialogListener2 implements
		android.content.DialogInterface.OnClickListener {

	final PurchaseView owner;

	CancelDialogListener2(PurchaseView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

}
