/*
 * Requests the "account/productAccount" path with the flag set to true and hands back the
 * WebResponse unparsed. Reading account fields from its data is up to the caller.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

public class ProductAccountInfoTask extends WebRequestTask {
	/**
	 * If instances are serialized, this is the identifier Java checks on deserialization.
	 */
	private static final long serialVersionUID = 3167961843193186207L;

	/**
	 * 构造函数
	 */
	public ProductAccountInfoTask(Context context, boolean showProgressDialog,
								  boolean cancelable, String loadingMessage, WebRequestCallback callback) {
		// All five arguments are forwarded unchanged.
		super(context, showProgressDialog, cancelable, loadingMessage, callback);

	}

	@Override
	protected final RequestInfo getRequestInfo() {
		return new RequestInfo("https://www.lending-service.example/mobile/account/productAccount", true);
	}

	@Override
	public Object handleResult(WebResponse webRequestResult) {

		return webRequestResult;
	}
}
