/*
 * Requests the "ticket/listAllUsableDJQ" path with the flag set to true and returns the raw
 * WebResponse. It differs from MyVoucherTwo only in that path.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

public class MyVoucherOne extends WebRequestTask {

	/**
	 * 构造函数
	 */
	public MyVoucherOne(Context context, boolean showProgressDialog,
								  boolean cancelable, String loadingMessage, WebRequestCallback callback) {
		// Arguments are handed to WebRequestTask unchanged.
		super(context, showProgressDialog, cancelable, loadingMessage, callback);

	}

	@Override
	protected final RequestInfo getRequestInfo() {
		return new RequestInfo("https://www.lending-service.example/mobile/ticket/listAllUsableDJQ", true);
	}

	@Override
	public Object handleResult(WebResponse webRequestResult) {

		return webRequestResult;
	}


}
