package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

/**
 * Requests the "orderDetail" path with the flag set to true. handleResult ignores the response and
 * always returns null.
 */
public class OrderDetailTask extends WebRequestTask {
	private static final long serialVersionUID = 6233063960610819265L;

	/**
	 * 构造函数
	 */
	public OrderDetailTask(Context context, boolean showProgressDialog,
						   boolean cancelable, String loadingMessage, WebRequestCallback callback) {
		// Passes the arguments through unchanged.
		super(context, showProgressDialog, cancelable, loadingMessage, callback);

	}

	@Override
	protected final RequestInfo getRequestInfo() {
		return new RequestInfo("https://www.lending-service.example/mobile/orderDetail", true);
	}

	@Override
	public Object handleResult(WebResponse webRequestResult) {

		// The response is dropped here, so any consumer of this task's result receives null.
		return null;
	}
}
