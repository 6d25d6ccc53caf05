/*
 * Builds a fixed request for the WebRequestTask base. getRequestInfo names the endpoint, and
 * handleResult returns the WebResponse unchanged, with no fields read here.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

public class GoodsListTask extends WebRequestTask {
    /**
     * Fixes the Java serialization version id for this class.
     */
    private static final long serialVersionUID = 7332730122843013928L;

    /**
     * Keeps no fields of its own; all five arguments go to the base constructor.
     */
    public GoodsListTask(Context context, boolean needToken, boolean canCancelLoading,
                         String message, WebRequestCallback callback) {
        super(context, needToken, canCancelLoading, message, callback);
    }

    @Override
    protected final RequestInfo getRequestInfo() {
        return new RequestInfo( "https://www.lending.example/mobile/prize/listNew", true);
    }

    @Override
    public Object handleResult(WebResponse response) {
        return response;
    }
}
