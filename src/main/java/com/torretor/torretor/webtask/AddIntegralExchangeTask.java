/*
 * Builds a fixed request for the WebRequestTask base. getRequestInfo names the endpoint, and
 * handleResult returns the WebResponse unchanged.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

public class AddIntegralExchangeTask extends WebRequestTask {
    /**
     * Forwards all five arguments unchanged to the WebRequestTask constructor; no serialization id
     * is declared here.
     */
    public AddIntegralExchangeTask(Context context, boolean needToken, boolean canCancelLoading, String message, WebRequestCallback callback) {
        super(context, needToken, canCancelLoading, message, callback);
    }

    @Override
    protected final RequestInfo getRequestInfo() {
        return new RequestInfo( "https://www.lending.example/mobile/winners/exchange", true);
    }

    @Override
    public Object handleResult(WebResponse response) {
        return response;
    }
}
