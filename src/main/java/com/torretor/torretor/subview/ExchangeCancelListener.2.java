package com.torretor.torretor.subview;

import android.content.DialogInterface;

/**
 * Cancel takes no action and sends no request.
 */
final class ExchangeCancelListener implements DialogInterface.OnClickListener {
	final ExchangeButtonClickListener owner;
	ExchangeCancelListener(ExchangeButtonClickListener owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
