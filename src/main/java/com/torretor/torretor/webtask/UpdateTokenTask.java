/*
 * Defines the request to the V2 updateCustomerMobileToken endpoint for the shared WebRequestTask
 * flow, built by getRequestInfo with a true flag, while handleResult passes the WebResponse on
 * unparsed.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

public class UpdateTokenTask extends WebRequestTask {
	private static final long serialVersionUID = -8666705748246450458L;

	public UpdateTokenTask(Context context, boolean toastError, boolean cancelable, String loadMessage, WebRequestCallback callback) {
		super(context, toastError, cancelable, loadMessage, callback);
	}

	@Override
	public Object handleResult(WebResponse response) {
		// No parsing happens here, so the result is the raw response object.
		return response;
	}
	

	@Override
	protected final RequestInfo getRequestInfo()
	{
		return new RequestInfo("https://www.finance-app.example/mobile/V2/updateCustomerMobileToken", true);
	}
}
