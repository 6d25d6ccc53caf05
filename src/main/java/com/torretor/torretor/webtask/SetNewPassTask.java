/*
 * Submits the new login password to the https endpoint and returns the WebResponse as received,
 * leaving success checks to the callback.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

//设置新密码，找回密码后
public class SetNewPassTask extends WebRequestTask{

	private static final long serialVersionUID = 6708134859818836446L;

	public SetNewPassTask(Context context, boolean bShowLoading, boolean bCancelable, String loadingMsg, WebRequestCallback cb) {
		super(context, bShowLoading, bCancelable, loadingMsg, cb);
	}

	@Override
	protected final RequestInfo getRequestInfo() {
		return new RequestInfo("https://www.app-host.example/mobile/account/resetLoginPassword", true);
	}
	
	/**
	 * There is no parsing here: the reply's data is read by whoever gets this WebResponse.
	 */
	@Override
	public Object handleResult(WebResponse t) {
		return t;
	}
}
