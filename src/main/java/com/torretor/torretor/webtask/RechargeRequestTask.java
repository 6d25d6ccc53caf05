/*
 * Asks the server for a recharge order and converts the JSON string in the reply's data.param into
 * a PayOrder.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.torretor.torretor.llpay.PayOrder;
import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

//请求后台生成订单号
public class RechargeRequestTask extends WebRequestTask {

	private static final long serialVersionUID = 3006601845617680534L;

	public RechargeRequestTask(Context context, boolean bShowLoading, boolean bCancelable,
			String loadingMsg, WebRequestCallback cb) {
		super(context, bShowLoading, bCancelable, loadingMsg, cb);
	}

	@Override
	protected final RequestInfo getRequestInfo() {
		return new RequestInfo("https://www.app-host.example/mobile/account/rechargeRequest", true);
	}

	@Override
	public Object handleResult(WebResponse t) {
		JSONObject data = t.data.getJSONObject("data");
		PayOrder payOrder = null;
		try {
			// param holds JSON text, not a nested object, so it is read as a string and then
			// parsed a second time with fastjson.
			payOrder = JSONObject.parseObject(data.getString("param"), PayOrder.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return payOrder;
	}

}
