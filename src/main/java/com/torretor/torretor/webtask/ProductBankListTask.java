/*
 * Requests a bank list and turns each entry of the reply into a ChoiceBankModel. The constructor
 * hands the context, loading-dialog flags, message and callback straight to WebRequestTask.
 * getRequestInfo names the endpoint, and handleResult parses the WebResponse into a List that
 * becomes this task's result.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torretor.torretor.model.ChoiceBankModel;
import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

public class ProductBankListTask extends WebRequestTask {

	private static final long serialVersionUID = -7219743716403597644L;

	public ProductBankListTask(Context context, boolean bShowLoading,boolean bCancelable, String loadingMsg,
                               WebRequestCallback cb) {
		super(context, bShowLoading, bCancelable,loadingMsg, cb);
	}

	@Override
	protected final RequestInfo getRequestInfo() {
		return new RequestInfo("http://www.app-host.example/mobile/bank/listByProductChannel", true);
	}

	@Override
	public Object handleResult(WebResponse wResp) {
		List<ChoiceBankModel> mList = new ArrayList<ChoiceBankModel>();
		JSONObject data = wResp.data.getJSONObject("data");
		JSONArray prodArray = data.getJSONArray("list");
		for (int i = 0, length = prodArray.size(); i < length; i++) {
			JSONObject obj = (JSONObject) prodArray.get(i);
			// Each entry is read by key into the model's constructor in positional order. The
			// fifth and ninth arguments are fixed empty strings and the eighth is null, rather
			// than values taken from the reply.
			ChoiceBankModel model = new ChoiceBankModel(obj.getString("bankCode"),
					obj.getString("id"), obj.getString("bankName"),
					obj.getString("bankPicPath"),"",obj.getString("bankTimeLimit"),
					obj.getString("bankDayLimit"), null,"");
			mList.add(model);
		}
		return mList;
	}
}
