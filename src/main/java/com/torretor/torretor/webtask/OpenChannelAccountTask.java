/*
 * Calls the "account/openProductAccount" path with the flag set to true. It returns the
 * WebResponse unchanged, so callers read its data to learn the outcome.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

/**
 * 开通产品账户接口
 */
public class OpenChannelAccountTask extends WebRequestTask {
	/**
	 * If instances are serialized, Java checks this value on deserialization.
	 */
	private static final long serialVersionUID = -2645225083571221865L;

	/**
	 * 构造函数
	 */
	public OpenChannelAccountTask(Context context, boolean showProgressDialog,
								   boolean cancelable, String loadingMessage, WebRequestCallback callback) {
		// Forwards all arguments to WebRequestTask.
		super(context, showProgressDialog, cancelable, loadingMessage, callback);

	}

	@Override
	protected final RequestInfo getRequestInfo() {
		return new RequestInfo("https://www.lending-service.example/mobile/account/openProductAccount", true);
	}

	@Override
	public Object handleResult(WebResponse webRequestResult) {

		return webRequestResult;
	}

}
