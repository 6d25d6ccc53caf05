/*
 * Builds a fixed request for the WebRequestTask base. getRequestInfo names the endpoint, and
 * handleResult returns the WebResponse unchanged, so the receiver reads the reply itself.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

public class HelpListTask extends WebRequestTask {
    /**
     * Fixes the Java serialization version id for this class.
     */
    private static final long serialVersionUID = -4227966005280266076L;

    /**
     * Forwards all five arguments unchanged to the WebRequestTask constructor.
     */
    public HelpListTask(Context context, boolean needToken, boolean canCancelLoading,
                                 String message, WebRequestCallback callback) {
        super(context, needToken, canCancelLoading, message, callback);
    }

    @Override
    protected final RequestInfo getRequestInfo() {
        return new RequestInfo( "https://www.lending.example/mobile/help/list", true);
    }

    @Override
    public Object handleResult(WebResponse response) {
        return response;
    }
}
