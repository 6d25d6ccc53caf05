/*
 * Builds a fixed request for the WebRequestTask base. getRequestInfo names the endpoint, and
 * handleResult drops the reply and returns null.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

public class IsPayPassTask extends WebRequestTask {
    /**
     * Fixes the Java serialization version id for this class.
     */
    private static final long serialVersionUID = -6152442212356971751L;

    /**
     * Forwards all five arguments unchanged to the WebRequestTask constructor.
     */
    public IsPayPassTask(Context context, boolean needToken, boolean canCancelLoading,
                              String message, WebRequestCallback callback) {
        super(context, needToken, canCancelLoading, message, callback);
    }

    @Override
    protected final RequestInfo getRequestInfo() {
        return new RequestInfo( "https://www.lending.example/mobile/isPayPass", true);
    }

    @Override
    public Object handleResult(WebResponse response) {
        return null;
    }
}
