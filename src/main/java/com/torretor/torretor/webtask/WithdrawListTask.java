/*
 * Fetches the withdrawal history and turns it into model objects. getRequestInfo names the listing
 * endpoint, and handleResult walks the array at data.list in the response body, building one
 * WithdrawRecord per element, so the result is a List rather than the raw WebResponse.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torretor.torretor.model.WithdrawRecord;
import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录列表
 *
 */
public class WithdrawListTask extends WebRequestTask {
	private static final long serialVersionUID = 3006601845617680534L;

	public WithdrawListTask(Context context, boolean toastError, boolean cancelable, String loadMessage, WebRequestCallback callback) {
		super(context, toastError, cancelable, loadMessage, callback);
	}

	@Override
	public Object handleResult(WebResponse response) {

		// Created up front so that a body without a list still yields an empty List, not null.
		List<WithdrawRecord> records = new ArrayList<WithdrawRecord>();
		
		JSONObject dataobj = response.data.getJSONObject("data");
		JSONArray list = dataobj.getJSONArray("list");
		
		// A data object with no list key gives zero records.
		if(list != null){
			for (int i = 0; i < list.size(); i++) {
				// Each element is cast to a JSON object, so the array must hold objects, not plain
				// values.
				JSONObject item = (JSONObject) list.get(i);
				
				// Records keep the server's order. The amount is read as a double before it is
				// stored.
				WithdrawRecord record = new WithdrawRecord(item.getString("id"), item.getString("applyTime"),
								item.getDouble("amount").doubleValue(), item.getString("statusValue"));
				records.add(record);
			}
		}
		
		return records;
	}

	@Override
	protected final RequestInfo getRequestInfo() {
		return new RequestInfo("https://www.finance-app.example/mobile/account/listWithdrawalRecord", true);
	}

}
