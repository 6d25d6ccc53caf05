// Stand-in for the payment SDK's obfuscated pay parameter request (com.zenbevio.secure.c.l): it
// keeps its listener (a(t)); there is no payment server here, so a() asks nothing and the listener
// is never told.
package com.zenbevio.secure.c;

import android.content.Context;

import com.zenbevio.secure.model.d;

class l {
    t listener;

    l(Context context, d payOrder, String payDetails, String token, String session, String addPayPara) {
    }

    void a() {
    }

    void a(t listener) {
        this.listener = listener;
    }
}
