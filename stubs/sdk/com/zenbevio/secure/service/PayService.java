// Stand-in for the payment SDK's pay service (com.zenbevio.secure.service.PayService): no bank or
// payment server is reached, so by default every payment answers "not paid" (ret_code 1006,
// "未支付"). Only a test's own call to setPaid(true) makes it answer paid (ret_code 0000,
// result_pay SUCCESS). The result JSON echoes the order's no_order and money_order.
package com.zenbevio.secure.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zenbevio.android.app.IPayService;
import com.zenbevio.android.app.IRemoteServiceCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class PayService extends Service {

    private static volatile boolean paid = false;

    private final IPayService.Stub binder = new IPayService.Stub() {
        @Override
        public void registerCallback(IRemoteServiceCallback callback) {
        }

        @Override
        public void unregisterCallback(IRemoteServiceCallback callback) {
        }

        @Override
        public String pay(String payInfo) {
            JSONObject order;
            try {
                order = new JSONObject(payInfo);
            } catch (JSONException e) {
                order = new JSONObject();
            }
            return payResult(order.optString("no_order"), order.optString("money_order"));
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** Test hook: whether payments answer paid (true) or not paid (false, the default). */
    public static void setPaid(boolean paid) {
        PayService.paid = paid;
    }

    /** The result JSON of a payment of the given order, as the service answers it now. */
    public static String payResult(String noOrder, String moneyOrder) {
        JSONObject result = new JSONObject();
        try {
            if (paid) {
                result.put("ret_code", "0000");
                result.put("ret_msg", "交易成功");
                result.put("result_pay", "SUCCESS");
            } else {
                result.put("ret_code", "1006");
                result.put("ret_msg", "未支付");
                result.put("result_pay", "FAILURE");
            }
            result.put("no_order", noOrder);
            result.put("money_order", moneyOrder);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return result.toString();
    }
}
