/*
 * Pulls the registration agreement text out of the reply and returns it as a plain String.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

public class RegisterAgreementTask extends WebRequestTask{

	private static final long serialVersionUID = -2645225083571221865L;

	public RegisterAgreementTask(Context context, boolean bShowLoading,
			boolean bCancelable, String loadingMsg, WebRequestCallback cb) {
		super(context, bShowLoading, bCancelable, loadingMsg, cb);
	}

	@Override
	protected final RequestInfo getRequestInfo() {
		return new RequestInfo("http://www.app-host.example/mobile/agreement/registerAgreement", true);
	}
	
	@Override
	public Object handleResult(WebResponse t) {
		// The data object must be present; only the nested agreement object may be missing.
		JSONObject template = t.data.getJSONObject("data").getJSONObject("agreement");
		// A missing agreement object gives "". An agreement without agreementContent gives null,
		// since fastjson's getString returns null for an absent key.
		return template == null ? "" : template.getString("agreementContent");
	}
}
