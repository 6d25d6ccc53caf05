/*
 * Fetches the "agreement/sequestrateAgreement" text and returns it as a String. handleResult reads
 * data, then "data", then "agreement", and takes its "agreementContent".
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

/**
 * 托管协议
 */
public class PayAgreementTask extends WebRequestTask {
	private static final long serialVersionUID = -2645225083571221865L;

	/**
	 * 构造函数
	 */
	public PayAgreementTask(Context context, boolean showProgressDialog,
								   boolean cancelable, String loadingMessage, WebRequestCallback callback) {
		// All arguments go to the base class unchanged.
		super(context, showProgressDialog, cancelable, loadingMessage, callback);

	}

	@Override
	protected final RequestInfo getRequestInfo() {
		return new RequestInfo("https://www.lending-service.example/mobile/agreement/sequestrateAgreement", true);
	}

	@Override
	public Object handleResult(WebResponse webRequestResult) {
		String tStr="";
		// A missing "data" object still throws at the next line. Only a missing "agreement" is
		// tolerated.
		JSONObject tHead = webRequestResult.data.getJSONObject("data");
		JSONObject tBody = tHead.getJSONObject("agreement");
		// Without an "agreement" object the result stays "". With one that lacks
		// "agreementContent", the result is null, because getString returns null for an absent
		// key.
		if (tBody!=null)
			tStr=tBody.getString("agreementContent");
		return tStr;
	}
}
