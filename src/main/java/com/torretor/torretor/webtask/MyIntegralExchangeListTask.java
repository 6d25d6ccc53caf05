/*
 * Requests the "winners/list" path with the flag set to true and gives the WebResponse back as
 * received. No list is built from it in this class.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

public class MyIntegralExchangeListTask extends WebRequestTask {

	/**
	 * 构造函数
	 */
	public MyIntegralExchangeListTask(Context context, boolean showProgressDialog,
						 boolean cancelable, String loadingMessage, WebRequestCallback callback) {
		// All arguments go to the base class untouched.
		super(context, showProgressDialog, cancelable, loadingMessage, callback);

	}

	@Override
	protected final RequestInfo getRequestInfo() {
		return new RequestInfo("https://www.lending-service.example/mobile/winners/list", true);
	}

	@Override
	public Object handleResult(WebResponse webRequestResult) {
		return webRequestResult;
	}
}
