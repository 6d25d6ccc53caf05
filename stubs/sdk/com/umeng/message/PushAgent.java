// Stand-in for the Umeng push SDK (com.umeng.message.PushAgent): no push service is reached; it
// keeps whether push is enabled and the notification click handler, and a test delivers a click
// to that handler with deliverNotificationClick.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class PushAgent {

    private static PushAgent instance;

    private boolean enabled = false;
    private UmengNotificationClickHandler clickHandler;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    public void enable() {
        enabled = true;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    /**
     * A click on a push notification: hands the message to the click handler, when push is
     * enabled and a handler is set. Returns whether it was handed over.
     */
    public boolean deliverNotificationClick(Context context, UMessage msg) {
        if (!enabled || clickHandler == null) {
            return false;
        }
        clickHandler.dealWithCustomAction(context, msg);
        return true;
    }
}
