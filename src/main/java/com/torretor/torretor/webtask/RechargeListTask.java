/*
 * Builds the list of recharge records from the reply, in server order. Each entry of data.list
 * becomes a RechargeRecord holding its id, creation time, amount and status text.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torretor.torretor.model.RechargeRecord;
import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

public class RechargeListTask extends WebRequestTask{

	private static final long serialVersionUID = 3006601845617680534L;

	public RechargeListTask(Context context, boolean bShowLoading,
                            boolean bCancelable, String loadingMsg, WebRequestCallback cb) {
		super(context, bShowLoading, bCancelable, loadingMsg, cb);
	}

	@Override
	protected final RequestInfo getRequestInfo() {
		return new RequestInfo("http://www.app-host.example/mobile/account/listRechargeRecord", true);
	}

	@Override
	public Object handleResult(WebResponse wResp) {
		List<RechargeRecord> mList = new ArrayList<RechargeRecord>();
		JSONObject data = wResp.data.getJSONObject("data");
		JSONArray prodArray = data.getJSONArray("list");
		// A missing list array gives an empty list instead of null.
		if(prodArray != null){
			for (int i = 0,length = prodArray.size(); i < length; i++) {
				JSONObject obj = (JSONObject) prodArray.get(i);
				// amount is read with getFloat, so a value such as 100.5 arrives as a float.
				// createTime and statusValue stay as the strings the server sent.
				RechargeRecord rrecord = new RechargeRecord(obj.getString("id"),
						obj.getString("createTime"),obj.getFloat("amount"),obj.getString("statusValue")
				);
				mList.add(rrecord);
			}
			return mList;
		}else{
			return mList;
		}
	}
}
