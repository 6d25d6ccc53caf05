/*
 * Requests the "orderResolve" path with the flag set to true and hands back the raw WebResponse.
 * Interpreting it is left to whatever receives the task's result.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

public class OrderResolveTask extends WebRequestTask {

	/**
	 * 构造函数
	 */
	public OrderResolveTask(Context context, boolean showProgressDialog,
						   boolean cancelable, String loadingMessage, WebRequestCallback callback) {
		// Forwards all five arguments to WebRequestTask.
		super(context, showProgressDialog, cancelable, loadingMessage, callback);

	}
	/**
	 * If instances are serialized, Java compares this identifier on deserialization.
	 */
	private static final long serialVersionUID = -7181744514929878213L;

	@Override
	protected final RequestInfo getRequestInfo() {
		return new RequestInfo("https://www.lending-service.example/mobile/orderResolve", true);
	}

	@Override
	public Object handleResult(WebResponse webRequestResult) {

		return webRequestResult;
	}


}
