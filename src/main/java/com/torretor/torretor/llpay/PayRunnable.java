/*
 * Runs one payment on a worker thread: it blocks until the bound pay service is set on the shared
 * payer, makes the synchronous pay call, then releases the service and posts the result string to
 * the handler. The payer's paying flag is cleared on both the success and the exception path.
 */
package com.torretor.torretor.llpay;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class PayRunnable implements Runnable {
	final SecurePayer payer;
	private final String payInfo;
	private final int what;
	private final Handler handler;

	PayRunnable(final SecurePayer p, final String payInfo,
			final Handler handler) {
		this.payer = p;
		this.payInfo = payInfo;
		// Every message carries what = 1, on success and on failure alike; the handler tells them
		// apart only by the text in obj.
		this.what = 1;
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			String strRet = null;
			// wait until the pay service is bound
			synchronized (payer.lock) {
				while (payer.payService == null) {
					payer.lock.wait();
				}
			}
			payer.payService.registerCallback(payer.callback);
			strRet = payer.payService.pay(payInfo);
			Log.i("MobileSecurePayer", "服务端支付结果：" + strRet);
			payer.paying = false;
			payer.payService.unregisterCallback(payer.callback);
			payer.activity.getApplicationContext().unbindService(payer.connection);
			Message msg = new Message();
			msg.what = what;
			msg.obj = strRet;
			handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			payer.paying = false;
			Message msg = new Message();
			msg.what = what;
			msg.obj = e.toString();
			handler.sendMessage(msg);
		}
	}
}
