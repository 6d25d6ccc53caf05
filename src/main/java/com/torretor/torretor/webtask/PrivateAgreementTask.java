/*
 * Fetches the "agreement/privacyAgreement" text and returns it as a String. It follows the same
 * data, "data", "agreement", "agreementContent" route as PayAgreementTask.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

/**
 * 隐私协议
 */
public class PrivateAgreementTask extends WebRequestTask {
	private static final long serialVersionUID = -2645225083571221865L;

	/**
	 * 构造函数
	 */
	public PrivateAgreementTask(Context context, boolean showProgressDialog,
								   boolean cancelable, String loadingMessage, WebRequestCallback callback) {
		// Arguments pass straight to WebRequestTask.
		super(context, showProgressDialog, cancelable, loadingMessage, callback);

	}

	@Override
	protected final RequestInfo getRequestInfo() {
		return new RequestInfo("https://www.lending-service.example/mobile/agreement/privacyAgreement", true);
	}

	@Override
	public Object handleResult(WebResponse webRequestResult) {
		String tStr="";
		// If "data" is absent, tHead is null and the next line throws a NullPointerException.
		JSONObject tHead = webRequestResult.data.getJSONObject("data");
		JSONObject tBody = tHead.getJSONObject("agreement");
		// A missing "agreement" yields "". An agreement without "agreementContent" yields null,
		// since fastjson returns null for absent keys.
		if (tBody!=null)
			tStr=tBody.getString("agreementContent");
		return tStr;
	}
}
