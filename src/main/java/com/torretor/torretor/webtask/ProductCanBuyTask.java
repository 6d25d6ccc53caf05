/*
 * Supplies only the request description for this check and does not parse the response.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

//验证该产品是否可以购买
public class ProductCanBuyTask extends WebRequestTask {

	private static final long serialVersionUID = -2645225083571221865L;

	public ProductCanBuyTask(Context context, boolean bShowLoading,
			boolean bCancelable, String loadingMsg, WebRequestCallback cb) {
		super(context, bShowLoading, bCancelable, loadingMsg, cb);
	}

	@Override
	protected final RequestInfo getRequestInfo() {
		return new RequestInfo("http://www.app-host.example/mobile/product/isCanBuy", true);
	}
	
	/**
	 * Returns the WebResponse itself, so working out what the server's answer means is left
	 * entirely to the code that receives this result.
	 */
	@Override
	public Object handleResult(WebResponse t) {
		return t;
	}
}
