/*
 * Builds a fixed request for the WebRequestTask base. getRequestInfo names the endpoint, and
 * handleResult ignores the reply and returns null.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

public class AddOrderTask extends WebRequestTask {

    /**
     * Fixes the Java serialization version id for this class.
     */
    private static final long serialVersionUID = -5728016403595721811L;

    /**
     * Keeps no fields of its own; all five arguments go straight to WebRequestTask.
     */
    public AddOrderTask(Context context, boolean needToken, boolean canCancelLoading,
                             String message, WebRequestCallback callback) {
        super(context, needToken, canCancelLoading, message, callback);
    }

    @Override
    protected final RequestInfo getRequestInfo() {
        return new RequestInfo( "https://www.lending.example/mobile/addOrder", true);
    }

    @Override
    public Object handleResult(WebResponse response) {
        return null;
    }
}
