/*
 * Checks the reset form field by field, toasting and stopping at the first failure. It then sends
 * the trimmed values as one request, whose success PayPasswordSubView.onSuccess handles.
 */
package com.torretor.torretor.subview;

import android.text.TextUtils;
import android.view.View;

import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.webservice.RequestParameter;
import com.torretor.torretor.webtask.SetNewPayPassTask;

final class PayPasswordSubmitListener implements View.OnClickListener {

		final PayPasswordSubView subView;

		PayPasswordSubmitListener(PayPasswordSubView subView) {
			this.subView = subView;
		}

		@Override
		public void onClick(View v) {
			// 检测身份证号、支付密码和验证码的输入。
			if (TextUtils.isEmpty(subView.idCardInput.getText().toString())) {
				AppUtils.showToast(subView.activity, "请输入身份证号！");
				return;
			}
			if (TextUtils.isEmpty(subView.payPasswordInput.getText().toString())) {
				AppUtils.showToast(subView.activity, "请输入支付密码！");
				return;
			}
			if (TextUtils.isEmpty(subView.payPasswordAgainInput.getText().toString())) {
				AppUtils.showToast(subView.activity, "请再次输入支付密码！");
				return;
			}
			// Only the first field's length is checked: "12345" and "1234567" are refused. The
			// second field only has to be non-empty.
			if (subView.payPasswordInput.getText().toString().length() != 6) {
				AppUtils.showToast(subView.activity, "支付密码为6位数字！");
				return;
			}
			if (TextUtils.isEmpty(subView.codeInput.getText().toString())) {
				AppUtils.showToast(subView.activity, "请输入验证码！");
				return;
			}
			// "password" is the checked first field and "passwordAgain" the second, compared by the server.
			String password = subView.payPasswordInput.getText().toString().trim();
			String passwordAgain = subView.payPasswordAgainInput.getText().toString().trim();
			String code = subView.codeInput.getText().toString().trim();
			String idCardNumber = subView.idCardInput.getText().toString().trim();
			SetNewPayPassTask task = new SetNewPayPassTask(subView.activity, true, false, "正在加载数据", subView);
			// Tag 1 equals CODE_RESET_SUCCESS in PayPasswordSubView, the callback passed to the
			// task, so a success closes that screen.
			task.setTag(1);
			task.execute(new RequestParameter[] { new RequestParameter("password", password),
					new RequestParameter("passwordAgain", passwordAgain), new RequestParameter("code", code),
					new RequestParameter("idCardNumber", idCardNumber) });
		}
	}
