/*
 * Any message, whatever its code, opens WelComeActivity and finishes the splash screen, so the
 * splash lasts only until a message is posted.
 */
package com.torretor.torretor;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class SplashHandler extends Handler {
	
	final SplashActivity activity;
	
	SplashHandler(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		// 跳转到欢迎页
		Intent intent = new Intent(activity, WelComeActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
