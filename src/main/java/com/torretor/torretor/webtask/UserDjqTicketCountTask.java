/*
 * Requests the count of usable vouchers through the shared WebRequestTask flow; getRequestInfo
 * gives the URL with a true flag, and handleResult returns the WebResponse untouched, so callers
 * read the counts from it themselves.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

/**
 * 用户可使用的代金券,加息券张数
 *
 */
public class UserDjqTicketCountTask extends WebRequestTask {

	public UserDjqTicketCountTask(Context context, boolean toastError, boolean cancelable, String loadMessage, WebRequestCallback callback) {
		super(context, toastError, cancelable, loadMessage, callback);
	}
	
	@Override
	public Object handleResult(WebResponse response) {
		return response;
	}

	@Override
	protected final RequestInfo getRequestInfo()
	{
		return new RequestInfo("https://www.finance-app.example/mobile/product/availableAndDjqCount",true);
	}
}
