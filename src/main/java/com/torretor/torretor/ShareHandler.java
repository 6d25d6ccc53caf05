/*
 * Shows the outcome of a share on Share2Activity by message code. Code 1 toasts success and
 * finishes. Code 2 toasts a failure prompt chosen by the class name of the exception in obj. Code
 * 3 toasts cancellation, and other codes are ignored.
 */
package com.torretor.torretor;

import android.os.Handler;
import android.os.Message;

import com.torretor.torretor.util.AppUtils;

final class ShareHandler extends Handler {
	
	final Share2Activity activity;
	
	ShareHandler(Share2Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:// 成功
			AppUtils.showToast(activity, "恭喜，分享成功!");
            activity.finish();
			break;
		case 2:// 失败
			// Code 2 needs a non-null obj, because its class is read here; both WeChat exception
			// names lead to the same install prompt.
			String name = msg.obj.getClass().getSimpleName();
			String prompt;
			if ("WechatClientNotExistException".equals(name)) {
				prompt = "目前您的微信版本过低或未安装微信，需要安装微信才能使用";
			} else if ("WechatTimelineNotSupportedException".equals(name)) {
				prompt = "目前您的微信版本过低或未安装微信，需要安装微信才能使用";
			} else {
				prompt = "抱歉，分享失败!";
			}
			AppUtils.showToast(activity, prompt);
			break;
		case 3:// 取消
			AppUtils.showToast(activity, "您取消了分享！");
			break;
		default:
			break;
		}
	}

}
