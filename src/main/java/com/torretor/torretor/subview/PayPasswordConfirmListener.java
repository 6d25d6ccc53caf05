/*
 * Confirm handler for PayPasswordView: an empty field only shows a toast; otherwise the entered
 * text is put under the pay-password key and the tender confirmation view is pushed.
 */
package com.torretor.torretor.subview;

import android.text.TextUtils;
import android.view.View;

import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.navigation.SubViewNavigator;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.util.ExtraKeys;

/**
 * 确认按钮事件监听
 */
final class PayPasswordConfirmListener implements View.OnClickListener {

	final PayPasswordView owner;

	PayPasswordConfirmListener(PayPasswordView payPasswordView) {
		owner = payPasswordView;
	}

	public void onClick(View v) {
		// Only a zero-length entry is rejected; input made of spaces passes.
		if (TextUtils.isEmpty(owner.passwordInput.getText().toString())) {
			AppUtils.showToast(owner.activity, "请输入支付密码");
		} else {
			SubViewNavigator.putParam(ExtraKeys.payPasswordKey, owner.passwordInput.getText().toString());
			owner.getDataStore().pushView(SubViewEnum.CONFIRMTENDER);
		}
	}
}
