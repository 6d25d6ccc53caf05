/*
 * Builds a fixed request for the WebRequestTask base. getRequestInfo names the endpoint, and
 * handleResult returns the WebResponse unchanged, so the receiver inspects the reply.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

public class IsRegisteredTask extends WebRequestTask {
    /**
     * Fixes the Java serialization version id for this class.
     */
    private static final long serialVersionUID = 7093434591471232417L;

    /**
     * Stores nothing itself and passes all five arguments to the base constructor.
     */
    public IsRegisteredTask(Context context, boolean needToken, boolean canCancelLoading,
                               String message, WebRequestCallback callback) {
        super(context, needToken, canCancelLoading, message, callback);
    }

    @Override
    protected final RequestInfo getRequestInfo() {
        return new RequestInfo( "https://www.lending.example/mobile/mobileRegistered", true);
    }

    @Override
    public Object handleResult(WebResponse response) {
        return response;
    }

}
