/*
 * Receives broadcasts for CMMMainActivity. Only while AppConfig.enabledFlag is set, it calls
 * UserPrefs.isPatternPwdEnabled with the activity; the incoming intent is not read.
 */
package com.torretor.torretor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torretor.torretor.util.AppConfig;
import com.torretor.torretor.util.UserPrefs;

final class NetworkChangeReceiver extends BroadcastReceiver {
	final CMMMainActivity activity;
	
	NetworkChangeReceiver(CMMMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onReceive(final Context context, final Intent intent) {
		if (AppConfig.enabledFlag) {
			UserPrefs.isPatternPwdEnabled(activity);
		}
	}
}
