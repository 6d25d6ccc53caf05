package com.torretor.torretor.llpay;

import com.zenbevio.android.app.IRemoteServiceCallback;

/**
 * The callback SecurePayer registers with the pay service for the time of a payment.
 */
final class PayServiceCallback implements IRemoteServiceCallback {
	final SecurePayer payer;

	PayServiceCallback(final SecurePayer p) {
		this.payer = p;
	}
}
