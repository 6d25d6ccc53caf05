/*
 * Requests the fixed account "index" path with the flag set to true and hands back the WebResponse
 * untouched. Any parsing of the account data is left to code outside this class.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

public class MyAssertTask extends WebRequestTask {
	/**
	 * If instances are serialized, this is the identifier Java compares on deserialization.
	 */
	private static final long serialVersionUID = -6487262278469515049L;

	/**
	 * 构造函数
	 */
	public MyAssertTask(Context context, boolean showProgressDialog,
						boolean cancelable, String loadingMessage, WebRequestCallback callback) {
		// All five arguments are forwarded unchanged.
		super(context, showProgressDialog, cancelable, loadingMessage, callback);

	}

	@Override
	protected final RequestInfo getRequestInfo() {
		return new RequestInfo("https://www.lending-service.example/mobile/account/index",true);
	}

	@Override
	public Object handleResult(WebResponse webRequestResult) {

		return webRequestResult;
	}

}
