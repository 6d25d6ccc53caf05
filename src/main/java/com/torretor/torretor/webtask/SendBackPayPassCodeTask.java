/*
 * Differs from SendBackPassCodeTask only in its account endpoint; the response is passed through
 * unparsed.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

//发送找回支付密码的验证码
public class SendBackPayPassCodeTask extends WebRequestTask {

	private static final long serialVersionUID = -1692416039159488900L;

	public SendBackPayPassCodeTask(Context context, boolean bShowLoading, boolean bCancelable, String loadingMsg, WebRequestCallback cb) {
		super(context, bShowLoading, bCancelable, loadingMsg, cb);
	}

	@Override
	protected final RequestInfo getRequestInfo() {
		return new RequestInfo("http://www.app-host.example/mobile/account/resetPayPasswordCode", true);
	}
	
	/**
	 * The receiver gets the same WebResponse object the base task produced, with no copy made.
	 */
	@Override
	public Object handleResult(WebResponse t) {
		return t;
	}
}
