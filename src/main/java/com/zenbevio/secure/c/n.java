/*
 * Payment callbacks that n passes to its superclass com.zenbevio.secure.f.a, together with the
 * order, card and event id, while keeping the controller passed as paymentController. a() starts
 * SendSmsTimeCount(3), builds an aw into the controller's i and calls its a(). b(JSONObject)
 * builds an l from the "add_pay_para" value into the controller's k, calls it and registers an o.
 * o then reaches the controller through this object. A failure result opens BaseActivity with
 * "activity_proxy" set to "PayFailure".
 */
package com.zenbevio.secure.c;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.widget.SendSmsTimeCount;

import org.json.JSONObject;

final class n extends com.zenbevio.secure.f.a {
    /**
     * The controller whose fields i, k, j, g_2 and l this class and o read and write.
     */
    final ac a;

    n(ac paymentController, Context context, com.zenbevio.secure.model.d payOrder, BankCard bankCard, String eventId) {
        super(context, payOrder, bankCard, eventId);
        a = paymentController;
    }

    @Override
    public final void a() {
        // The countdown starts before the aw is created, in the same order as o.a().
        SendSmsTimeCount.getTimeCount(3).start();
        a.i = new aw(d, c, a.g_2, c.b().t, a.l);
        a.i.a();
    }

    @Override
    public final void a(PayResult payResult) {
        c.a(payResult);
    }

    @Override
    public final void a(PayResult payResult, String retCode) {
        // The PayResult travels as a Parcelable in a bundle under "PAY_RESULT_FAILURE", and the
        // code and message go as plain string extras.
        Intent intent = new Intent(d, BaseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("PAY_RESULT_FAILURE", payResult);
        intent.putExtra("PAY_RESULT_RETCODE", retCode);
        intent.putExtra("PAY_RESULT_RETMSG", payResult.c());
        intent.putExtra("activity_proxy", "PayFailure");
        intent.putExtras(bundle);
        d.startActivity(intent);
    }

    @Override
    public final void a(String resultMsg) {
    }

    @Override
    public final void b(JSONObject jsonObject) {
        // optString returns "" when "add_pay_para" is absent, so l always gets a non-null string.
        a.k = new l(d, c, a.g_2, c.b().t, a.l, jsonObject.optString("add_pay_para"));
        a.k.a();
        // o is given this object, so it reaches the controller as a.a.
        a.k.a(new o(this));
    }
}
