/*
 * Holds only an endpoint and a pass-through handleResult, so the code receiving the WebResponse
 * judges whether the request succeeded.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

//发送注册验证码
public class SendRegCodeTask extends WebRequestTask {

	private static final long serialVersionUID = -6762049135620309733L;

	public SendRegCodeTask(Context context, boolean bShowLoading, boolean bCancelable, String loadingMsg, WebRequestCallback cb) {
		super(context, bShowLoading, bCancelable, loadingMsg, cb);
	}

	/**
	 * getRequestInfo builds a fresh RequestInfo each time it is called.
	 */
	@Override
	protected final RequestInfo getRequestInfo() {
		return new RequestInfo("http://www.app-host.example/mobile/registerCode", true);
	}
	
	@Override
	public Object handleResult(WebResponse t) {
		return t;
	}

}
