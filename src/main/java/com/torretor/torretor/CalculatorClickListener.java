/*
 * Checks the amount typed on CaulatorActivity and then produces returns in one of two ways. When
 * channelId is 2, the trimmed amount and productId go to the server through CountInterestTask with
 * tag 1, and the activity receives the result as its callback. Otherwise the product and
 * comparison returns are computed locally with calculateInterest, and three result views are
 * filled.
 */
package com.torretor.torretor;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.util.StringUtils;
import com.torretor.torretor.webservice.RequestParameter;
import com.torretor.torretor.webtask.CountInterestTask;

import java.math.MathContext;

final class CalculatorClickListener implements OnClickListener {

	final CaulatorActivity activity;
	
	CalculatorClickListener(CaulatorActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View arg0) {
		if (TextUtils.isEmpty(activity.principalInput.getText().toString())) {
			AppUtils.showToast(activity, "输入的金额不能为空！");
			return;
		}
		// Any leading zero is rejected, so "0", "05" and "0.5" all get the same error toast.
		if (activity.principalInput.getText().toString().charAt(0) == '0') {
			AppUtils.showToast(activity, "请输入正确的金额！");
			return;
		}
		if (activity.channelId == 2) {
			CountInterestTask task = new CountInterestTask(activity, true,false,
					"正在加载数据", activity);
			task.setTag(1);
			task.execute(new RequestParameter("productId", activity.productId),
					new RequestParameter("amount",
							activity.principalInput.getText().toString().trim()));
		} else {
			float principal;
			try {
				// Input such as "12a" or "." fails to parse here, and the user gets the error
				// toast instead of a crash.
				principal = Float.parseFloat(activity.principalInput.getText().toString());
			} catch (NumberFormatException e) {
				AppUtils.showToast(activity, "请输入正确的金额！");
				return;
			}
			activity.productReturn = CaulatorActivity.calculateInterest(activity.rate,principal,activity.period + 0.0f);
			activity.bankReturn = CaulatorActivity.calculateInterest(0.00350f,principal,activity.period + 0.0f);
			activity.productInterestView.setText(StringUtils.formatDecimal(activity.productReturn+"", 2));
			activity.bankInterestView.setText(StringUtils.formatDecimal(activity.bankReturn + "", 2));
			// The ratio productReturn / bankReturn is computed to DECIMAL64 precision (16
			// significant digits) and then formatted to two decimal places.
			activity.resultView.setText("产品预期是银行收益的" + StringUtils.formatDecimal(activity.productReturn.divide(activity.bankReturn, MathContext.DECIMAL64)+"", 2) + "倍");
		}
	}
}
