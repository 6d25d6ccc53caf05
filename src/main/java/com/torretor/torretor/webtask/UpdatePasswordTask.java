/*
 * Defines the password-update request for the shared WebRequestTask flow: getRequestInfo supplies
 * the endpoint with a true flag, and handleResult hands back the WebResponse itself, so reading
 * its fields is left to the caller.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

/**
 * 更新密码
 */
@SuppressWarnings("serial")
public class UpdatePasswordTask extends WebRequestTask {

	public UpdatePasswordTask(Context context, boolean toastError, boolean cancelable, String loadMessage, WebRequestCallback callback) {
		super(context, toastError, cancelable, loadMessage, callback);
	}

	@Override
	public Object handleResult(WebResponse response) {
		return response;
	}

	@Override
	protected final RequestInfo getRequestInfo()
	{
		return new RequestInfo("https://www.finance-app.example/mobile/updatePassword", true);
	}

}
