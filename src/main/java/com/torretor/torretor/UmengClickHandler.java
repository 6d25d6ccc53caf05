/*
 * For Umeng notifications with a custom action, starts CMMMainActivity from the stored activity
 * with FLAG_ACTIVITY_NEW_TASK. The message contents and the supplied context are not read, so
 * every such click opens the same screen.
 */
package com.torretor.torretor;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

final class UmengClickHandler extends UmengNotificationClickHandler {
	
	final CMMMainActivity activity;
	
	UmengClickHandler(CMMMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void dealWithCustomAction(Context context, UMessage msg) {
		Intent intent = new Intent(activity, CMMMainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}
