/*
 * Fetches an agreement text and returns it as a String rather than the whole response.
 * handleResult walks from data to "data" to "agreementTemplate" and takes "agreementContent".
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

/**
 * 预约协议
 */
public class OrderAgreementTask extends WebRequestTask {
	private static final long serialVersionUID = -2645225083571221865L;

	/**
	 * 构造函数
	 */
	public OrderAgreementTask(Context context, boolean showProgressDialog,
								   boolean cancelable, String loadingMessage, WebRequestCallback callback) {
		// No extra state; the base class keeps the arguments.
		super(context, showProgressDialog, cancelable, loadingMessage, callback);

	}

	@Override
	protected final RequestInfo getRequestInfo() {
		return new RequestInfo("https://www.lending-service.example/mobile/account/productAgreement", true);
	}

	@Override
	public Object handleResult(WebResponse webRequestResult) {
		// Unlike PayAgreementTask, there is no null check here. A response missing "data" or
		// "agreementTemplate" throws a NullPointerException, while a missing "agreementContent"
		// returns null.
		JSONObject tHead = webRequestResult.data.getJSONObject("data");
		JSONObject tBody = tHead.getJSONObject("agreementTemplate");
		return tBody.getString("agreementContent");
	}
}
