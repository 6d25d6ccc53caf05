/*
 * Queries the result of a recharge and returns the WebResponse unchanged, so the callback reads
 * the outcome from the response data.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

public class RechargeResultTask extends WebRequestTask{

	private static final long serialVersionUID = 3006601845617680534L;

	public RechargeResultTask(Context context, boolean bShowLoading,
                              boolean bCancelable, String loadingMsg, WebRequestCallback cb) {
		super(context, bShowLoading, bCancelable, loadingMsg, cb);
	}

	/**
	 * This endpoint uses the https scheme, as the recharge request task does.
	 */
	@Override
	protected final RequestInfo getRequestInfo() {
		return new RequestInfo("https://www.app-host.example/mobile/account/rechargeResult", true);
	}
	
	@Override
	public Object handleResult(WebResponse t) {
		return t;
	}
}
