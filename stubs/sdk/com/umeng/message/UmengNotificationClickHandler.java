// Stand-in for the Umeng push SDK's notification click handler
// (com.umeng.message.UmengNotificationClickHandler): the app overrides dealWithCustomAction, which
// PushAgent calls when a push notification is clicked.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
