package com.torretor.torretor.llpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;

import com.zenbevio.android.app.IPayService;
import com.zenbevio.android.app.IRemoteServiceCallback;
import com.zenbevio.secure.service.PayService;

/**
 * @brief 通过支付服务进行支付
 * 
 */
public final class SecurePayer {

	/**
	 * This is the monitor shared with PayServiceConnection and PayRunnable. payService is assigned
	 * and waited on under it.
	 */
	Integer lock = 0;
	IPayService payService = null;
	boolean paying = false;
	Activity activity = null;
	ServiceConnection connection = new PayServiceConnection(this);
	IRemoteServiceCallback callback = new PayServiceCallback(this);

	/**
	 * @brief 支付函数,<br>
	 *        用于提交银通快捷支付请求
	 * @param txnStr
	 *            支付请求信息
	 * @return 已有支付进行中时返回false
	 */
	public boolean pay(String txnStr, Handler handler, Activity activity) {
		// A second call is rejected while paying is true. PayRunnable clears the flag once the
		// service returns a result or the call fails.
		if (paying == true) {
			return false;
		}
		paying = true;
		this.activity = activity;
		// Binding goes through the application context, and PayRunnable unbinds the same
		// connection after a payment.
		if (payService == null) {
			this.activity.getApplicationContext().bindService(new Intent(activity, PayService.class),
					connection, Context.BIND_AUTO_CREATE);
		}
		// The payment runs on its own thread because PayRunnable may block until the service is
		// bound.
		new Thread(new PayRunnable(this ,txnStr, handler)).start();
		return true;
	}
}
