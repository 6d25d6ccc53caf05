/*
 * Sends a request to a fixed HTTPS path ending in "logout", with the RequestInfo flag set to true.
 * handleResult returns the WebResponse object itself rather than a parsed model.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

public class LogoutTask extends WebRequestTask {
    /**
     * If instances are serialized, Java checks this value on deserialization, so changing it makes
     * older serialized forms unreadable.
     */
    private static final long serialVersionUID = -8187596878277690864L;


    /**
     * 构造函数
     */
    public LogoutTask(Context context, boolean showProgressDialog,
                            boolean cancelable, String loadingMessage, WebRequestCallback callback) {
        super(context, showProgressDialog, cancelable, loadingMessage, callback);

    }

    @Override
    protected final RequestInfo getRequestInfo() {
        return new RequestInfo("https://www.lending-service.example/mobile/logout", true);
    }

    @Override
    public Object handleResult(WebResponse webRequestResult) {
        return webRequestResult;
    }

}
