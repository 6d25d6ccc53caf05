// Stand-in for the payment SDK's obfuscated payment step (com.zenbevio.secure.f.a), the superclass
// of c/n.java: it keeps the context (d) and the order handle (c); the subclass does the steps.
package com.zenbevio.secure.f;

import android.content.Context;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayResult;

import org.json.JSONObject;

public abstract class a {
    public final Context d;
    public final com.zenbevio.secure.model.d c;

    public a(Context context, com.zenbevio.secure.model.d payOrder, BankCard card, String eventId) {
        this.d = context;
        this.c = payOrder;
    }

    public abstract void a();

    public abstract void a(PayResult payResult);

    public abstract void a(PayResult payResult, String retCode);

    public abstract void a(String resultMsg);

    public abstract void b(JSONObject jsonObject);
}
