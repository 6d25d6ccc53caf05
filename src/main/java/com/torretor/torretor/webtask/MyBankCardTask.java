/*
 * Fetches the plain "userBankCard/list" path, with no channel in it, and maps each returned item
 * into a ChoiceBankModel. It uses the same field order as MyBankCardListTask, so both produce
 * interchangeable lists. The result keeps the server's order, and an empty array gives an empty
 * list.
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
 * 获得银行卡列表
 *
 */
public class MyBankCardTask extends WebRequestTask {
    /**
     * 构造函数
     */
    public MyBankCardTask(Context context, boolean showProgressDialog,
                               boolean cancelable, String loadingMessage, WebRequestCallback callback) {
        super(context, showProgressDialog, cancelable, loadingMessage, callback);

    }
    /**
     * Serial identifiers are compared per class, so sharing this number with MyBankCardListTask
     * does not tie the two together.
     */
    private static final long serialVersionUID = -6011895232483436679L;

    @Override
    protected final RequestInfo getRequestInfo() {
        return new RequestInfo("https://www.lending-service.example/mobile/userBankCard/list", true);
    }

    @Override
    public Object handleResult(WebResponse webRequestResult) {
        List<ChoiceBankModel> tList = new ArrayList<>();
        JSONArray tArray;
        // A response lacking the "data" object or its "list" array throws a NullPointerException
        // here or at the loop header. It does not return an empty list.
        JSONObject tHead = webRequestResult.data.getJSONObject("data");
        tArray = tHead.getJSONArray("list");
        ChoiceBankModel tModel;
            for (int i = 0; i < tArray.size(); i++) {
                // Each element must be a JSON object for this cast to succeed.
                JSONObject item = (JSONObject) tArray.get(i);
                // Slots five and nine are always empty strings. Every other slot takes the item's
                // value or null if that key is missing; for example, an item lacking bankPicPath
                // gives null in the fourth slot.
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
