/*
 * Pulls a text template out of the reply and returns its content as a String.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

public class SafeInfoTask extends WebRequestTask{

	private static final long serialVersionUID = -2645225083571221865L;

	public SafeInfoTask(Context context, boolean bShowLoading,
			boolean bCancelable, String loadingMsg, WebRequestCallback cb) {
		super(context, bShowLoading, bCancelable, loadingMsg, cb);
	}

	@Override
	protected final RequestInfo getRequestInfo() {
		return new RequestInfo("http://www.app-host.example/mobile/template/securityTemplate", true);
	}
	
	@Override
	public Object handleResult(WebResponse t) {
		// The reply must contain a data object; only the nested template object may be absent.
		JSONObject template = t.data.getJSONObject("data").getJSONObject("template");
		
		// A missing template object gives "", whereas a template with no content key gives null,
		// so callers should handle both.
		return template == null ? "" : template.getString("content");
	}
}
