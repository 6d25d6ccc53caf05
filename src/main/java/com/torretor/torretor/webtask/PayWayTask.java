/*
 * Requests the "pay/rechargeRounte" path with the flag set to true and returns the WebResponse
 * unchanged. Any list of payment options is read from it outside this class.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

/**
 * 充值方式
 */
public class PayWayTask extends WebRequestTask {

    /**
     * 构造函数
     */
    public PayWayTask(Context context, boolean showProgressDialog,
                             boolean cancelable, String loadingMessage, WebRequestCallback callback) {
        // Forwards the five arguments unchanged.
        super(context, showProgressDialog, cancelable, loadingMessage, callback);

    }

    /**
     * If instances are serialized, Java checks this value on deserialization, so changing it
     * breaks reading older forms.
     */
    private static final long serialVersionUID = 3006601845617680534L;

    @Override
    protected final RequestInfo getRequestInfo() {
        return new RequestInfo("https://www.lending-service.example/mobile/pay/rechargeRounte", true);
    }

    @Override
    public Object handleResult(WebResponse webRequestResult) {
        return webRequestResult;
    }

}
