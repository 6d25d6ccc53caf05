/*
 * Requests a city list from a fixed endpoint through the WebRequestTask base. handleResult goes
 * from the reply's "data" object to its "list" array and builds one City per entry, keeping the
 * array order.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torretor.torretor.model.City;
import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

public class CityListTask extends WebRequestTask {

    /**
     * Fixes the Java serialization version id for this class.
     */
    private static final long serialVersionUID = 3006601845617680534L;

    /**
     * Forwards all five arguments unchanged to the WebRequestTask constructor.
     */
    public CityListTask(Context context, boolean needToken, boolean canCancelLoading,
                          String message, WebRequestCallback callback) {
        super(context, needToken, canCancelLoading, message, callback);
    }

    @Override
    protected final RequestInfo getRequestInfo() {
        return new RequestInfo( "https://www.lending.example/mobile/city/list", true);
    }

    @Override
    public Object handleResult(WebResponse response) {
        List<City> list = new ArrayList<City>();
        JSONObject jsonObject = response.data.getJSONObject("data");
        JSONArray jsonArray = jsonObject.getJSONArray("list");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.size(); i++) {
                // Each entry must be a JSON object, or this cast throws.
                JSONObject map = (JSONObject) jsonArray.get(i);
                // Every entry must carry "id" and "provinceId", since intValue on a missing value
                // throws and stops the whole parse. "name" and "code" may be absent and then come
                // through as null.
                list.add(new City( map.getInteger("id").intValue(), map.getString("name"),
                        map.getString("code"), map.getInteger("provinceId").intValue() ));
            }
        }
        return list;
    }
}
