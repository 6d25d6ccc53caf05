/*
 * Turns ShareSDK platform callbacks into messages on Share2Activity's handler: 1 for completion, 2
 * for an error, and 3 for cancellation.
 */
package com.torretor.torretor;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

final class ShareActionListener implements PlatformActionListener {

	final Share2Activity activity;
	
	ShareActionListener(Share2Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCancel(Platform platform, int action) {
		activity.handler.sendEmptyMessage(3);
	}

	@Override
	public final void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		activity.handler.sendEmptyMessage(1);
	}

	@Override
	public final void onError(Platform platform, int action, Throwable t) {
		// The error message carries the action in arg2 and the Throwable in obj, so the receiving
		// handler can inspect the exception.
		Message message = new Message();
		message.what = 2;
		message.arg2 = action;
		message.obj = t;
		activity.handler.sendMessage(message);
	}

}
