/*
 * Requests product information and returns the WebResponse without turning it into a model,
 * leaving field extraction to the callback.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

public class ProductDetailTask extends WebRequestTask{

	/**
	 * Java serialization uses this value to check that a stored instance matches this class.
	 */
	private static final long serialVersionUID = -5075501110208307146L;

	public ProductDetailTask(Context context, boolean bShowLoading,
			boolean bCancelable, String loadingMsg, WebRequestCallback cb) {
		super(context, bShowLoading, bCancelable, loadingMsg, cb);
	}
	
	@Override
	protected final RequestInfo getRequestInfo() {
		return new RequestInfo("http://www.app-host.example/mobile/product/productInfo", true);
	}
	
	/**
	 * No parsing happens here, so the receiver reads the product fields from the response data.
	 */
	@Override
	public Object handleResult(WebResponse t) {
		return t;
	}
}
