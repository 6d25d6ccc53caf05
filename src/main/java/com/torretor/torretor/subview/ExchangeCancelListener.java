/*
 * Cancel handler for the prize exchange confirmation; its click does nothing, so cancelling sends
 * no request.
 */
package com.torretor.torretor.subview;

import android.content.DialogInterface;

final class ExchangeCancelListener implements DialogInterface.OnClickListener {

	final ExchangeClickListener owner;

	ExchangeCancelListener(ExchangeClickListener owner) {
		this.owner = owner;
	}

	/**
	 * This overload ignores its argument and leaves owner null.
	 */
	ExchangeCancelListener(ExchangeButtonClickListener buttonOwner) {
		this.owner = null;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
