/*
 * Requests a list from a fixed endpoint through the WebRequestTask base and copies each entry into
 * a QuintStringHolder. handleResult goes from the reply's "data" object to its
 * "productAccountList" array and returns the holders in array order. Every field is read with
 * getString, so the holders keep text, not numbers.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torretor.torretor.model.QuintStringHolder;
import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

public class InvestListTask extends WebRequestTask {

    /**
     * Fixes the Java serialization version id for this class.
     */
    private static final long serialVersionUID = 3006601845617680534L;

    /**
     * Stores nothing itself and passes all five arguments to WebRequestTask.
     */
    public InvestListTask(Context context, boolean needToken, boolean canCancelLoading,
                          String message, WebRequestCallback callback) {
        super(context, needToken, canCancelLoading, message, callback);
    }

    @Override
    protected final RequestInfo getRequestInfo() {
        return new RequestInfo( "https://www.lending.example/mobile/account/productAccountList", true);
    }

    @Override
    public Object handleResult(WebResponse response) {
        List<QuintStringHolder> list = new ArrayList<QuintStringHolder>();
        JSONObject jsonObject = response.data.getJSONObject("data");
        JSONArray jsonArray = jsonObject.getJSONArray("productAccountList");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.size(); i++) {
                // A new holder is made for each entry, so list elements never share state.
                QuintStringHolder holder = new QuintStringHolder();
                // Each entry must be a JSON object, or this cast throws.
                JSONObject map = (JSONObject) jsonArray.get(i);
                // A missing field leaves its holder field null. A numeric amount such as 1500.5
                // comes back as the string "1500.5".
                holder.id = map.getString("id");
                holder.productName = map.getString("productName");
                holder.totalBuyAmount = map.getString("totalBuyAmount");
                holder.totalEarnings = map.getString("totalEarnings");
                holder.productId = map.getString("productId");
                list.add(holder);
            }
        }else
            return list;
        return list;
    }
}
