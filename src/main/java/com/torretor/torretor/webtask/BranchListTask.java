/*
 * Requests a list from a fixed endpoint through the WebRequestTask base and turns the reply into
 * BankBranch objects. getRequestInfo names the endpoint, and handleResult goes from the reply's
 * "data" object to its "list" array, building one BankBranch from each entry in order.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torretor.torretor.model.BankBranch;
import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

public class BranchListTask extends WebRequestTask {

    /**
     * Fixes the Java serialization version id for this class.
     */
    private static final long serialVersionUID = 3006601845617680534L;

    /**
     * Forwards all five arguments unchanged to the WebRequestTask constructor.
     */
    public BranchListTask(Context context, boolean needToken, boolean canCancelLoading,
                               String message, WebRequestCallback callback) {
        super(context, needToken, canCancelLoading, message, callback);
    }

    @Override
    protected final RequestInfo getRequestInfo() {
        return new RequestInfo( "https://www.lending.example/mobile/bank/branchQuery", true);
    }

    @Override
    public Object handleResult(WebResponse response) {
        List<BankBranch> list = new ArrayList<BankBranch>();
        JSONObject jsonObject = response.data.getJSONObject("data");
        JSONArray jsonArray = jsonObject.getJSONArray("list");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.size(); i++) {
                // Each array entry must be a JSON object, or this cast throws. A list of two
                // entries yields two BankBranch objects in the same order.
                JSONObject map = (JSONObject) jsonArray.get(i);
                // Takes the "prcptcd" and "branchName" fields as strings; a missing field gives
                // null, with no check here.
                list.add(new BankBranch( map.getString("prcptcd"), map.getString("branchName") ));
            }
        }
        return list;
    }
}
