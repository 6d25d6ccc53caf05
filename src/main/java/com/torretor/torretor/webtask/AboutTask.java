/*
 * Builds one fixed request for the WebRequestTask base: getRequestInfo gives the endpoint, and
 * handleResult hands the parsed WebResponse back unchanged.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

public class AboutTask extends WebRequestTask {
    /**
     * Keeps no state of its own and passes all five arguments straight to the WebRequestTask
     * constructor.
     */
    public AboutTask(Context context, boolean needToken, boolean canCancelLoading,
                                 String message, WebRequestCallback callback) {
        super(context, needToken, canCancelLoading, message, callback);
    }

    @Override
    protected final RequestInfo getRequestInfo() {
        return new RequestInfo( "https://www.lending.example/mobile/rest/qianmamabout", true);
    }

    @Override
    public Object handleResult(WebResponse response) {
        return response;
    }
}
