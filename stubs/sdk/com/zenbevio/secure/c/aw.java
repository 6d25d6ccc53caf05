// Stand-in for the payment SDK's obfuscated SMS code request (com.zenbevio.secure.c.aw): there is
// no payment server here, so a() sends nothing.
package com.zenbevio.secure.c;

import android.content.Context;

import com.zenbevio.secure.model.d;

class aw {

    aw(Context context, d payOrder, String payDetails, String token, String session) {
    }

    void a() {
    }
}
