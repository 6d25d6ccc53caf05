/*
 * Sends a request to a fixed HTTPS path ending in "login", built with the RequestInfo flag set to
 * true, and hands back the server's WebResponse unparsed. Dialog, cancel and callback handling all
 * come from WebRequestTask.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

public class LoginTask extends WebRequestTask {
    private static final long serialVersionUID = 6594722820240209371L;

    /**
     * 构造函数
     */
    public LoginTask(Context context, boolean showProgressDialog,
                                boolean cancelable, String loadingMessage, WebRequestCallback callback) {
        // All five arguments go to the base class unchanged, and this class adds no state of its
        // own.
        super(context, showProgressDialog,  cancelable, loadingMessage, callback);

    }


    @Override
    protected final RequestInfo getRequestInfo() {
        return new RequestInfo("https://www.lending-service.example/mobile/login", true);
    }

    @Override
    public Object handleResult(WebResponse webRequestResult) {


        return webRequestResult;
    }
}
