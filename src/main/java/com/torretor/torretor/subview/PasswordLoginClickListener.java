/*
 * Login button of the password login view: checks that a password was typed, records a login
 * event, keeps the trimmed password on the view and starts the login request with the view as
 * callback.
 */
package com.torretor.torretor.subview;

import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.torretor.torretor.request.WebTaskLauncher;
import com.torretor.torretor.util.AppUtils;

/**
 * 登录按钮
 */
final class PasswordLoginClickListener implements View.OnClickListener {

	final PasswordLoginView owner;

	PasswordLoginClickListener(PasswordLoginView passwordLoginView) {
		owner = passwordLoginView;
	}

	public void onClick(View v) {
		if (TextUtils.isEmpty(owner.passwordInput.getText().toString())) {
			AppUtils.showToast(owner.activity, "请填写登录密码！");
		} else {
			// 用户点击登录事件
			MobclickAgent.onEvent(owner.activity, "userLogin");
			String pwd = owner.passwordInput.getText().toString().trim();	
			// Second check on the trimmed text: a password of only spaces passes the first check
			// but stops here.
			if (TextUtils.isEmpty(pwd)) {
				AppUtils.showToast(owner.activity, "请输入密码");
				return;
			}
			// 缓存用户密码
			owner.password = pwd;			
			// Tag 1 identifies this request in the view's callback.
			WebTaskLauncher.login(owner.activity, "正在登录", owner, 1, owner.mobile, pwd);
		}
	}
}
