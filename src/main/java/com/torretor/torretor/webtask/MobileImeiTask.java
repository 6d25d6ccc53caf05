/*
 * Sends a request to a fixed "activation" path on a different host from every other task here, and
 * returns the raw WebResponse to the caller.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

public class MobileImeiTask extends WebRequestTask {

	/**
	 * 构造函数
	 */
	public MobileImeiTask(Context context, boolean showProgressDialog,
						   boolean cancelable, String loadingMessage, WebRequestCallback callback) {
		super(context, showProgressDialog, cancelable, loadingMessage, callback);

	}

	@Override
	protected final RequestInfo getRequestInfo() {
		// The flag is false here, while every sibling task in this package passes true. What the
		// flag controls is decided by RequestInfo and the code that reads it.
		return new RequestInfo("https://trade.lending-service.example/ad/private/activation", false);
	}

	@Override
	public Object handleResult(WebResponse webRequestResult) {

		return webRequestResult;
	}


}
