/*
 * Fetches a message list and turns the server's JSON into LabelledRecord objects. handleResult
 * walks from data to "data" to "list" and maps four string fields of each element, in a fixed
 * order. The returned List keeps the server's element order.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torretor.torretor.model.LabelledRecord;
import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表获取
 */
public class MsgListTask extends WebRequestTask {

    private static final long serialVersionUID = 3147377076762412642L;

    /**
     * 构造函数
     */
    public MsgListTask(Context context, boolean showProgressDialog,
                            boolean cancelable, String loadingMessage, WebRequestCallback callback) {
        super(context, showProgressDialog, cancelable, loadingMessage, callback);

    }

    @Override
    protected final RequestInfo getRequestInfo() {
        return new RequestInfo("https://www.lending-service.example/mobile/message/list",true);
    }

    @Override
    public Object handleResult(WebResponse webRequestResult) {

        // fastjson returns null for an absent key. A response without a "data" object or a "list"
        // array therefore ends in a NullPointerException, here or at the loop header, instead of
        // an empty list.
        JSONArray tArray = webRequestResult.data.getJSONObject("data").getJSONArray("list");
        List<LabelledRecord> list = new ArrayList<>();
        // An empty "list" array yields an empty list. An array of two elements yields two records
        // in the same order.
        for (int i = 0; i < tArray.size(); i++) {
            JSONObject o = tArray.getJSONObject(i);
            // The constructor is positional: id, createTime, messageContent, messageType.
            // getString gives null for a missing key and turns non-string values into text, so a
            // numeric id of 42 arrives as "42".
            list.add(new LabelledRecord(o.getString("id"), o.getString("createTime"), o.getString("messageContent"), o.getString("messageType")));
        }
        return list;
    }
}
