/*
 * Requests the "myBankWaterList" path with the flag set to true and returns the WebResponse
 * unparsed. Callers of the task must extract any list from its data.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

public class MyBankWaterListTask extends WebRequestTask {

	/**
	 * 构造函数
	 */
	public MyBankWaterListTask(Context context, boolean showProgressDialog,
							   boolean cancelable, String loadingMessage, WebRequestCallback callback) {
		// Arguments pass straight through to WebRequestTask.
		super(context, showProgressDialog, cancelable, loadingMessage, callback);

	}
	/**
	 * If instances are serialized, Java compares this identifier on deserialization.
	 */
	private static final long serialVersionUID = -5496780057958895482L;

	@Override
	protected final RequestInfo getRequestInfo() {
		return new RequestInfo("https://www.lending-service.example/mobile/myBankWaterList", true);
	}

	@Override
	public Object handleResult(WebResponse webRequestResult) {

		return webRequestResult;
	}


}
