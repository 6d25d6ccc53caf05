package com.torretor.torretor.subview;

import android.content.DialogInterface;

/**
 * Cancel does nothing beyond what the dialog itself does on dismissal.
 */
final class ExchangeCancelListener implements DialogInterface.OnClickListener {

	final ExchangeClickListener owner;

	final ExchangeButtonClickListener buttonOwner;

	ExchangeCancelListener(ExchangeClickListener owner) {
		this.owner = owner;
		this.buttonOwner = null;
	}

	ExchangeCancelListener(ExchangeButtonClickListener buttonOwner) {
		this.owner = null;
		this.buttonOwner = buttonOwner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
