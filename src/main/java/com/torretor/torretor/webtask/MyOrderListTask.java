/*
 * Requests the "myOrderList" path with the flag set to true. handleResult ignores the response and
 * returns null.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

public class MyOrderListTask extends WebRequestTask {
	private static final long serialVersionUID = 4333779855293865555L;

	/**
	 * 构造函数
	 */
	public MyOrderListTask(Context context, boolean showProgressDialog,
						   boolean cancelable, String loadingMessage, WebRequestCallback callback) {
		// Forwards all five arguments unchanged.
		super(context, showProgressDialog, cancelable, loadingMessage, callback);

	}

	@Override
	protected final RequestInfo getRequestInfo() {
		return new RequestInfo("https://www.lending-service.example/mobile/myOrderList", true);
	}

	@Override
	public Object handleResult(WebResponse webRequestResult) {

		// Whatever the server sends, this task's result is null. Anything that reads the result
		// has to expect that.
		return null;
	}
}
