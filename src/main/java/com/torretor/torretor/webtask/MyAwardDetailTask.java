/*
 * Requests the "customerScore/scoreRecordlist" path with the flag set to true and returns the
 * WebResponse as received. Any list extraction from its data happens wherever the result is
 * consumed.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

/**
 * 明细
 */
public class MyAwardDetailTask extends WebRequestTask {

	/**
	 * 构造函数
	 */
	public MyAwardDetailTask(Context context, boolean showProgressDialog,
								  boolean cancelable, String loadingMessage, WebRequestCallback callback) {
		// Forwards the arguments unchanged to the base task.
		super(context, showProgressDialog, cancelable, loadingMessage, callback);

	}

	@Override
	protected final RequestInfo getRequestInfo() {
		return new RequestInfo("https://www.lending-service.example/mobile/customerScore/scoreRecordlist", true);
	}

	@Override
	public Object handleResult(WebResponse webRequestResult) {

		return webRequestResult;
	}
}
