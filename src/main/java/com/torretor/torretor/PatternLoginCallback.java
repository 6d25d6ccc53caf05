/*
 * Handles web results for PatternLoginActivity. An error toasts its message, clears
 * AppConfig.currentValue and closes the screen. A success with tag 100 marks the login in
 * AppConfig and opens CMMMainActivity. Network errors are ignored.
 */
package com.torretor.torretor;

import android.content.Intent;

import com.torretor.torretor.util.AppConfig;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;

final class PatternLoginCallback implements WebRequestCallback {

	final PatternLoginActivity activity;
	
	PatternLoginCallback(PatternLoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onError(WebException e) {
		AppUtils.showToast(activity, e.msg);
		AppConfig.currentValue = null;
		activity.finish();
	}

	@Override
	public final void onNetworkError(WebException e) {}
	@Override
	public final void onSuccess(Object object, int tag) {
		switch (tag) {
		case 100:// 登录
			AppConfig.enabledFlag = true;
			// currentValue takes the phone number that the gesture check stored in savedPhone
			// before it sent the login request.
			AppConfig.currentValue = activity.savedPhone;

			activity.startActivity(new Intent(activity, CMMMainActivity.class));
			activity.finish();
			break;
		default:break;
		}
	}
	
}
