/*
 * Fetches the bank card list for a channel and converts each JSON item into a ChoiceBankModel.
 * handleResult reads data, then "data", then "list", and builds one model per element. Seven slots
 * come from the item and two are filled with empty strings. No filtering happens in this class, so
 * the result mirrors the server's list in order.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torretor.torretor.model.ChoiceBankModel;
import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据渠道ID获得的银行卡列表
 *
 */
public class MyBankCardListTask extends WebRequestTask {
    /**
     * If instances are serialized, Java checks this value on deserialization, so keep it fixed.
     */
    private static final long serialVersionUID = -6011895232483436679L;


    /**
     * 构造函数
     */
    public MyBankCardListTask(Context context, boolean showProgressDialog,
                                   boolean cancelable, String loadingMessage, WebRequestCallback callback) {
        super(context, showProgressDialog, cancelable, loadingMessage, callback);

    }


    @Override
    protected final RequestInfo getRequestInfo() {
        return new RequestInfo("https://www.lending-service.example/mobile/userBankCard/listByChannelId", true);
    }

    @Override
    public Object handleResult(WebResponse webRequestResult) {
        List<ChoiceBankModel> tList = new ArrayList<>();
        JSONObject tHead;
            JSONArray tArray;
            // If "data" is absent, tHead is null and the next line throws. If "list" is absent,
            // tArray is null and the loop header throws. An empty result therefore needs an empty
            // array, not a missing one.
            tHead = webRequestResult.data.getJSONObject("data");
            tArray = tHead.getJSONArray("list");
            ChoiceBankModel tModel;
                for (int i = 0; i < tArray.size(); i++) {
                    // The cast assumes every element is a JSON object. A plain number in the array
                    // causes a ClassCastException.
                    JSONObject item = (JSONObject) tArray.get(i);
                    // The constructor is positional: bankCode, id, bankName, bankPicPath, an empty
                    // string, bankTimeLimit, bankDayLimit, bankCardNumber, and another empty
                    // string. A key missing from the item puts null in its slot.
                    tModel = new ChoiceBankModel(
                            item.getString("bankCode"),
                            item.getString("id"),
                            item.getString("bankName"),
                            item.getString("bankPicPath"),
                            "",
                            item.getString("bankTimeLimit"),
                            item.getString("bankDayLimit"),
                            item.getString("bankCardNumber"),
                            ""
                    );
                    tList.add(tModel);
                }
        return tList;
    }

}
