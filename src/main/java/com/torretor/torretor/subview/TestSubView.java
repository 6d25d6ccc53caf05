/*
 * Test screen that inflates view_test and acts as a web request callback; errors are ignored, and
 * a success logs the response's data object.
 */
package com.torretor.torretor.subview;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebResponse;

/**
 * 用来测试某些回调之类的。
 */
public final class TestSubView extends BaseSubView implements WebRequestCallback {

    public TestSubView(CMMMainActivity activity) {
        super(activity);
    }

    @Override
    final void initView() {
        contentView = inflater.inflate(R.layout.view_test, null);
    }

    @Override
    public String getTitle() {
        return "测试";
    }

    @Override
    public void onNetworkError(WebException e) {
    }

    @Override
    public void onError(WebException e) {
    }

    @Override
    public void onSuccess(Object bean, int tag) {
        // bean must be a WebResponse; the JSON object under "data" is what gets logged with the
        // tag indextag.
        WebResponse wr = (WebResponse) bean;
        JSONObject json = wr.data.getJSONObject("data");
        json.getJSONArray("list");
        Log.d("indextag", "---------------------" + json);
    }
}
