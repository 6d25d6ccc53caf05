/*
 * Requests the account "indexNew" path with the flag set to true and returns the raw WebResponse.
 * The page data is not turned into any model object here, so consumers read the JSON themselves.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

/**
 * 获取我的页面数据
 */
public class MyAssetsNewTask extends WebRequestTask {

    /**
     * 构造函数
     */
    public MyAssetsNewTask(Context context, boolean showProgressDialog,
                                boolean cancelable, String loadingMessage, WebRequestCallback callback) {
        // No state is kept beyond what WebRequestTask stores from these five arguments.
        super(context, showProgressDialog, cancelable, loadingMessage, callback);

    }

    @Override
    protected final RequestInfo getRequestInfo() {
        return new RequestInfo("https://www.lending-service.example/mobile/account/indexNew", true);
    }

    @Override
    public Object handleResult(WebResponse webRequestResult) {

        return webRequestResult;
    }
}
