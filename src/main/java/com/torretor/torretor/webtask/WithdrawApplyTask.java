/*
 * Submits a withdrawal application through the shared WebRequestTask flow: getRequestInfo points
 * at the withdrawApply endpoint with a true flag, and handleResult returns the WebResponse
 * unchanged, leaving the caller to check whether the application went through.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

/**
 * 提现申请
 */
public class WithdrawApplyTask extends WebRequestTask {
	private static final long serialVersionUID = 3006601845617680534L;

	public WithdrawApplyTask(Context context, boolean toastError, boolean cancelable, String loadMessage, WebRequestCallback callback) {
		super(context, toastError, cancelable, loadMessage, callback);
	}

	@Override
	public Object handleResult(WebResponse response) {
		return response;
	}

	@Override
	protected final RequestInfo getRequestInfo()
	{
		return new RequestInfo("https://www.finance-app.example/mobile/account/withdrawApply", true);
	}

}
