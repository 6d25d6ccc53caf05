package com.torretor.torretor.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

/**
 * Reads the spendable account balance and hands it back as a number.
 */
public class AvailableAmountTask extends WebRequestTask {

    private static final long serialVersionUID = 3006601845617680534L;

    public AvailableAmountTask(Context context, boolean needToken, boolean canCancelLoading,
                               String message, WebRequestCallback callback) {
        super(context, needToken, canCancelLoading, message, callback);
    }

    @Override
    protected final RequestInfo getRequestInfo() {
        return new RequestInfo( "https://www.lending.example/mobile/account/available", true);
    }

    /**
     * The reply must hold a "data" object, or this throws before reading. The result is a boxed
     * Double taken from its "available" field.
     */
    @Override
    public Object handleResult(WebResponse response) {
        JSONObject object = response.data.getJSONObject("data");
        return object.getDouble("available");
    }
}
