/*
 * Turns the reply into a List of Province models, one per entry of data.list. Each model is built
 * from an integer id plus name and code strings.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torretor.torretor.model.Province;
import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

//获取省份列表
public class ProvinceListTask extends WebRequestTask {

	private static final long serialVersionUID = 3006601845617680534L;

	public ProvinceListTask(Context context, boolean bShowLoading, boolean bCancelable,
			String loadingMsg, WebRequestCallback cb) {
		super(context, bShowLoading, bCancelable, loadingMsg, cb);
	}

	@Override
	protected final RequestInfo getRequestInfo() {
		return new RequestInfo("http://www.app-host.example/mobile/province/list", true);
	}

	@Override
	public Object handleResult(WebResponse t) {
		List<Province> mList = new ArrayList<Province>();
		JSONObject data = t.data.getJSONObject("data");
		JSONArray prodArray = data.getJSONArray("list");
		// When the reply has no list array, an empty list is returned, so callers can iterate
		// without a null check.
		if (prodArray != null) {
			for (int i = 0, length = prodArray.size(); i < length; i++) {
				JSONObject obj = (JSONObject) prodArray.get(i);
				// Entries are read in array order, so the returned list keeps the server's
				// ordering.
				Province prov = new Province(obj.getInteger("id"),
						obj.getString("name"), obj.getString("code"));
				mList.add(prov);
			}
			return mList;
		} else {
			return mList;
		}
	}
}
