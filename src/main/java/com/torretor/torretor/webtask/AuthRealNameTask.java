/*
 * Builds a fixed request for the WebRequestTask base. getRequestInfo names the endpoint, and
 * handleResult returns the WebResponse unchanged to whoever receives the result.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

public class AuthRealNameTask extends WebRequestTask {
    /**
     * Fixes the Java serialization version id for this class.
     */
    private static final long serialVersionUID = -4010985830893680865L;

    /**
     * Forwards all five arguments unchanged to WebRequestTask and keeps no state.
     */
    public AuthRealNameTask(Context context, boolean needToken, boolean canCancelLoading,
                      String message, WebRequestCallback callback) {
        super(context, needToken, canCancelLoading, message, callback);
    }

    @Override
    protected final RequestInfo getRequestInfo() {
        return new RequestInfo( "https://www.lending.example/mobile/account/identityVerification2", true);
    }

    @Override
    public Object handleResult(WebResponse response) {
        return response;
    }
}
