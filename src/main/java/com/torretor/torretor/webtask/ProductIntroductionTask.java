/*
 * Fetches a product description and hands the WebResponse back untouched. Since handleResult
 * builds no model, the caller works with the response's JSON directly.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

public class ProductIntroductionTask extends WebRequestTask{

	public ProductIntroductionTask(Context context, boolean bShowLoading,
			boolean bCancelable, String loadingMsg, WebRequestCallback cb) {
		super(context, bShowLoading, bCancelable, loadingMsg, cb);
	}

	/**
	 * The final modifier keeps the endpoint fixed for any subclass.
	 */
	@Override
	protected final RequestInfo getRequestInfo() {
		return new RequestInfo("http://www.app-host.example/mobile/product/productDesc", true);
	}
	
	@Override
	public Object handleResult(WebResponse t) {
		return t;
	}
}
