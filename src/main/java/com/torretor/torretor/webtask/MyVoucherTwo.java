/*
 * Requests the "ticket/listAllOverDJQ" path with the flag set to true and returns the WebResponse
 * as received. It mirrors MyVoucherOne except for the path.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

public class MyVoucherTwo extends WebRequestTask {

	/**
	 * 构造函数
	 */
	public MyVoucherTwo(Context context, boolean showProgressDialog,
						boolean cancelable, String loadingMessage, WebRequestCallback callback) {
		// All five arguments pass straight through.
		super(context, showProgressDialog, cancelable, loadingMessage, callback);

	}

	@Override
	protected final RequestInfo getRequestInfo() {
		return new RequestInfo("https://www.lending-service.example/mobile/ticket/listAllOverDJQ", true);

	}

	@Override
	public Object handleResult(WebResponse webRequestResult) {

		return webRequestResult;
	}


}
