/*
 * Reacts to a finished gesture on PatternLoginActivity. In set or reset mode, the first gesture is
 * held in lastUsername, and a second matching gesture gets it saved. When a saved pattern is
 * enabled instead, the gesture is compared with it. A match logs in with the stored phone and
 * password, and a mismatch counts down the attempts kept under "leftTimes" in the "config"
 * preferences.
 */
package com.torretor.torretor;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torretor.torretor.request.WebTaskLauncher;
import com.torretor.torretor.util.AppConfig;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.util.UserPrefs;
import com.torretor.torretor.util.XorCipher;
import com.torretor.torretor.widge.PatternSetupListener;

final class GesturePasswordCallback implements PatternSetupListener {
	final PatternLoginActivity activity;
	
	GesturePasswordCallback(PatternLoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onPatternFinished() {
		if (activity.isSetPassword || activity.isResetPassword) {
			// A null lastUsername means this gesture is the first of the two entries.
			if (activity.lastUsername == null) {
				activity.lastUsername = activity.patternView.getSettedPassword();
				// 再次输入
				AppUtils.showToast(activity, "请再次输入手势密码！");
			} else {
				if (activity.lastUsername.equals(activity.patternView.getSettedPassword())) {
					// 设置成功
					AppUtils.showToast(activity, "手势密码设置成功！");
					UserPrefs.savePatternLoginPwd(activity, activity.lastUsername);
					
					AppConfig.readyFlag = true;
					activity.finish();
				} else {
					// 两次输入不一致，重新设置
					activity.lastUsername = null;
					// Because lastUsername was cleared above, the next gesture counts as a new
					// first entry.
					AppUtils.showToast(activity, "两次设置的密码不一致，请重新设置！");
				}
			}
		} else if (UserPrefs.isPatternPwdEnabled(activity)) {
			// 手势登录
			activity.lastUsername = activity.patternView.getSettedPassword();
			if (activity.lastUsername.equals(UserPrefs.getPatternLoginPwd(activity))) {
				// 手势密码正确
				activity.savedPhone = UserPrefs.getUserMobile(activity);
				// A correct gesture resets the failure count by removing the saved leftTimes.
				activity.getSharedPreferences("config", Activity.MODE_PRIVATE).edit().remove("leftTimes").commit();
				if (!TextUtils.isEmpty(activity.savedPhone)) {
					// 登录
					SharedPreferences sp = activity.getSharedPreferences("user_info", Activity.MODE_PRIVATE);
					String pwd = XorCipher.decrypt(sp.getString("user_password", ""));
					// The stored password is passed through XorCipher.decrypt before the login,
					// and tag 100 identifies this request to requestCallback.
					WebTaskLauncher.login(activity, "正在登录", activity.requestCallback, 100, activity.savedPhone, pwd);
				} else {
					// 设置标记后关闭页面
					AppConfig.readyFlag = true;
					activity.finish();
				}
			} else {
				AppUtils.showToast(activity, "手势密码不正确！");
				// 剩余次数记入 config（onStart 读回），用完后同"忘记手势密码"一样重新登录
				activity.leftTimes--;
				SharedPreferences config = activity.getSharedPreferences("config", Activity.MODE_PRIVATE);
				// For example, leftTimes 3 drops to 2 and is stored. From 1 it drops to 0, the key
				// is removed, and the forget-pattern button is clicked in code.
				if (activity.leftTimes > 0) {
					config.edit().putInt("leftTimes", activity.leftTimes).commit();
				} else {
					config.edit().remove("leftTimes").commit();
					activity.findViewById(R.id.forget_pattern_login_button).performClick();
				}
			}
		}
	}
	
}
