/*
 * Requests a fixed path ending in "more/dot" with the flag set to true. It forwards the
 * WebResponse unparsed, so whoever receives the task's result must read its fields.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

public class MoreDotInfoTask extends WebRequestTask {

	/**
	 * 构造函数
	 */
	public MoreDotInfoTask(Context context, boolean showProgressDialog,
						   boolean cancelable, String loadingMessage, WebRequestCallback callback) {
		// Passes every argument straight to WebRequestTask with no extra setup.
		super(context, showProgressDialog, cancelable, loadingMessage, callback);

	}

	@Override
	protected final RequestInfo getRequestInfo() {
		return new RequestInfo("https://www.lending-service.example/mobile/more/dot", true);
	}

	@Override
	public Object handleResult(WebResponse webRequestResult) {

		return webRequestResult;
	}


}
