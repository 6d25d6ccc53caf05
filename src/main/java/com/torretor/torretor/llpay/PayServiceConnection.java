/*
 * Puts the bound pay service into the shared payer and wakes the pay thread waiting for it.
 */
package com.torretor.torretor.llpay;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.zenbevio.android.app.IPayService;

final class PayServiceConnection implements ServiceConnection{
	final SecurePayer payer;
	
	PayServiceConnection(final SecurePayer p) {
		this.payer = p;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		try {
			synchronized (payer.lock) {
				// Assignment and notify happen under the same lock the pay thread waits on, so the
				// waiter rechecks payService and sees the new value.
				payer.payService = IPayService.Stub.asInterface(service);
				payer.lock.notify();
			}
		} catch (Exception e) {
			Log.d("MobileSecurePayer", e.getLocalizedMessage());
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName arg0) {
		payer.payService = null;
	}
}
