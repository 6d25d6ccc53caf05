/*
 * Builds a fixed request for the WebRequestTask base. getRequestInfo names the endpoint, and
 * handleResult drops the reply, returning null in every case.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

public class AddUserFeedbackTask extends WebRequestTask {
    /**
     * Fixes the Java serialization version id for this class.
     */
    private static final long serialVersionUID = 494851613731358391L;

    /**
     * Forwards context, token flag, cancel flag, message and callback unchanged to the base
     * constructor.
     */
    public AddUserFeedbackTask(Context context, boolean needToken, boolean canCancelLoading,
                                 String message, WebRequestCallback callback) {
        super(context, needToken, canCancelLoading, message, callback);
    }

    @Override
    protected final RequestInfo getRequestInfo() {
        return new RequestInfo( "https://www.lending.example/mobile/rest/customerservice/target", true);
    }

    @Override
    public Object handleResult(WebResponse response) {
        return null;
    }
}
