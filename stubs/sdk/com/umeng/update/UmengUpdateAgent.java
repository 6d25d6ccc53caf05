// Stand-in for the Umeng update SDK (com.umeng.update.UmengUpdateAgent): there is no update
// service here, so the check returns at once and offers nothing.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

    public static void update(Context context) {
    }
}
