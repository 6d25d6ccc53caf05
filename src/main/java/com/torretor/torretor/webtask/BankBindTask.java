/*
 * Builds a fixed request for the WebRequestTask base. getRequestInfo gives the same endpoint path
 * that AuthRealNameTask uses, and handleResult returns the WebResponse unchanged.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

public class BankBindTask extends WebRequestTask {

    /**
     * Fixes the Java serialization version id for this class.
     */
    private static final long serialVersionUID = 3006601845617680534L;

    /**
     * Passes context, token flag, cancel flag, message and callback unchanged to the base
     * constructor.
     */
    public BankBindTask(Context context, boolean needToken, boolean canCancelLoading,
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
