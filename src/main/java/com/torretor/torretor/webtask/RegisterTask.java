/*
 * Submits a registration and returns the WebResponse untouched, so the receiver decides from it
 * what happened.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

public class RegisterTask extends WebRequestTask{

	private static final long serialVersionUID = 6643762906728501094L;

	public RegisterTask(Context context, boolean bShowLoading, boolean bCancelable, String loadingMsg, WebRequestCallback cb) {
		super(context, bShowLoading, bCancelable, loadingMsg, cb);
	}

	/**
	 * The request is built over https and marked final, so subclasses keep this endpoint.
	 */
	@Override
	protected final RequestInfo getRequestInfo() {
		return new RequestInfo("https://www.app-host.example/mobile/registerForAndroid", true);
	}
	
	@Override
	public Object handleResult(WebResponse t) {
		return t;
	}
}
