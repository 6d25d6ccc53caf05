/*
 * Listener that n.b registers on l. a() restarts SendSmsTimeCount(3), replaces the controller's i
 * with a new aw in the same way as n.a() and then sets the controller's j to "1"; b() sets j to
 * "0".
 */
package com.zenbevio.secure.c;

import com.zenbevio.secure.widget.SendSmsTimeCount;

final class o implements t {
    final n a;

    o(n payCallback) {
        a = payCallback;
    }

    @Override
    public final void a() {
        SendSmsTimeCount.getTimeCount(3).start();
        a.a.i = new aw(a.d, a.c, a.a.g_2, a.c.b().t, a.a.l);
        a.a.i.a();
        // j is set to "1" only after the new aw's a() has returned.
        a.a.j = "1";
    }

    @Override
    public final void b() {
        a.a.j = "0";
    }
}
