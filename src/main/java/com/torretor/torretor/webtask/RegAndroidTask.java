/*
 * Sends a registration request and returns the raw WebResponse, leaving success and error handling
 * to the receiver of the result.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

public class RegAndroidTask extends WebRequestTask{

	private static final long serialVersionUID = 3892303930749019954L;

	public RegAndroidTask(Context context, boolean bShowLoading,
			boolean bCancelable, String loadingMsg, WebRequestCallback cb) {
		super(context, bShowLoading, bCancelable, loadingMsg, cb);
	}

	/**
	 * This path differs from the one in RegisterTask, so the two tasks reach separate endpoints.
	 */
	@Override
	protected final RequestInfo getRequestInfo() {
		return new RequestInfo("http://www.app-host.example/mobile/registerForadAndroid", true);
	}
	
	@Override
	public Object handleResult(WebResponse t) {
		return t;
	}
}
