/*
 * Checks that both login-password fields are filled and equal, toasting and stopping at the first
 * failure. It then sends the new password with the account and token that SetLoginPasswordSubView
 * read during title-bar setup.
 */
package com.torretor.torretor.subview;

import android.text.TextUtils;
import android.view.View;

import com.torretor.torretor.request.WebTaskLauncher;
import com.torretor.torretor.util.AppUtils;

final class SetLoginPasswordSubmitListener implements View.OnClickListener {

	final SetLoginPasswordSubView subView;

	SetLoginPasswordSubmitListener(SetLoginPasswordSubView subView) {
		this.subView = subView;
	}

	@Override
	public void onClick(View v) {
		String newPass = subView.newPasswordInput.getText().toString();
		String confirmPass = subView.confirmPasswordInput.getText().toString();
		if (TextUtils.isEmpty(newPass)) {
			AppUtils.showToast(subView.activity, "请输入登录密码");
			return;
		}
		if (TextUtils.isEmpty(confirmPass)) {
			AppUtils.showToast(subView.activity, "请再次输入登录密码");
			return;
		}
		// The comparison is exact and untrimmed, so "abc" and "abc " differ; no length or content
		// rule is applied.
		if (!newPass.equals(confirmPass)) {
			AppUtils.showToast(subView.activity, "两次输入的密码不一致");
			return;
		}

		WebTaskLauncher.setNewPassword(subView.activity, "正在加载数据",
				subView, subView.account, subView.newPasswordInput.getText()
						.toString(), subView.token);
	}
}
