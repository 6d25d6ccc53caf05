/*
 * Requests the "customerScore/score" path with the flag set to true. It returns the WebResponse
 * unchanged, so reading the score out of its data happens elsewhere.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

public class MyIntegralTask extends WebRequestTask {

	/**
	 * 构造函数
	 */
	public MyIntegralTask(Context context, boolean showProgressDialog,
						  boolean cancelable, String loadingMessage, WebRequestCallback callback) {
		// Passes the arguments to WebRequestTask as given.
		super(context, showProgressDialog, cancelable, loadingMessage, callback);

	}

	@Override
	protected final RequestInfo getRequestInfo() {
		return new RequestInfo("https://www.lending-service.example/mobile/customerScore/score", true);
	}

	@Override
	public Object handleResult(WebResponse webRequestResult) {

		return webRequestResult;
	}


}
