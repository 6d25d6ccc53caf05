/*
 * Requests the "customer/listMyAward" path with the flag set to true and passes the WebResponse
 * back unchanged. This class performs no parsing of the award list.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

public class MyAwardListTask extends WebRequestTask {

	/**
	 * 构造函数
	 */
	public MyAwardListTask(Context context, boolean showProgressDialog,
						   boolean cancelable, String loadingMessage, WebRequestCallback callback) {
		// All arguments are handed to WebRequestTask as given.
		super(context, showProgressDialog, cancelable, loadingMessage, callback);

	}

	@Override
	protected final RequestInfo getRequestInfo() {
		return new RequestInfo("https://www.lending-service.example/mobile/customer/listMyAward", true);
	}

	@Override
	public Object handleResult(WebResponse webRequestResult) {
			return webRequestResult;

	}
}
