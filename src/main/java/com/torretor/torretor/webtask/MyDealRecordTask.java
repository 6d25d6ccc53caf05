/*
 * Requests the "account/customerPointHistory" path with the flag set to true. handleResult returns
 * the raw WebResponse, leaving history parsing to the code that receives it.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

public class MyDealRecordTask extends WebRequestTask {

	/**
	 * 构造函数
	 */
	public MyDealRecordTask(Context context, boolean showProgressDialog,
							boolean cancelable, String loadingMessage, WebRequestCallback callback) {
		// Forwards the five arguments unchanged.
		super(context, showProgressDialog, cancelable, loadingMessage, callback);

	}

	@Override
	protected final RequestInfo getRequestInfo() {
		return new RequestInfo("https://www.lending-service.example/mobile/account/customerPointHistory", true);
	}

	@Override
	public Object handleResult(WebResponse webRequestResult) {
		return webRequestResult;
	}
}
