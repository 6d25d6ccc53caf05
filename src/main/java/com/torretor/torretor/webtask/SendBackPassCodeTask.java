/*
 * Returns the WebResponse without inspecting it, so any error the server reports is seen only by
 * the code that receives the result.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

//发送找回密码的验证码
public class SendBackPassCodeTask extends WebRequestTask {

	private static final long serialVersionUID = 163318524007887541L;

	public SendBackPassCodeTask(Context context, boolean bShowLoading, boolean bCancelable, String loadingMsg, WebRequestCallback cb) {
		super(context, bShowLoading, bCancelable, loadingMsg, cb);
	}

	/**
	 * The endpoint is fixed by a final override, and no request parameters are set in this class.
	 */
	@Override
	protected final RequestInfo getRequestInfo() {
		return new RequestInfo("http://www.app-host.example/mobile/resetLoginPasswordCode", true);
	}
	
	@Override
	public Object handleResult(WebResponse t) {
		return t;
	}
}
