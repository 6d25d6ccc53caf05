// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): no statistics are sent
// anywhere; each call is only recorded, in the order it came, for a test to read.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {

    private static final List<String> calls = new ArrayList<String>();

    public static synchronized void onResume(Context context) {
        calls.add("onResume");
    }

    public static synchronized void onPause(Context context) {
        calls.add("onPause");
    }

    public static synchronized void onEvent(Context context, String eventId) {
        calls.add("onEvent:" + eventId);
    }

    /** The calls recorded so far: "onResume", "onPause" and "onEvent:&lt;event id&gt;". */
    public static synchronized List<String> getCalls() {
        return new ArrayList<String>(calls);
    }
}
