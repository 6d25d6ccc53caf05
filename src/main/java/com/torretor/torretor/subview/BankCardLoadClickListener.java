/*
 * Bank button handler for BankChoiceView. It fetches the card list with a MyBankCardTask whose
 * callback is the owner itself, so results arrive in BankChoiceView.onSuccess.
 */
package com.torretor.torretor.subview;

import android.view.View;

import com.torretor.torretor.webservice.RequestParameter;
import com.torretor.torretor.webtask.MyBankCardTask;

//银行卡加载按钮(请求加载银行卡列表)
final class BankCardLoadClickListener implements View.OnClickListener {
	final BankChoiceView owner;

	BankCardLoadClickListener(BankChoiceView view) {
		owner = view;
	}

	@Override
	public void onClick(View v) {
		MyBankCardTask task = new MyBankCardTask(owner.activity, true, false, "正在加载数据", owner);
		task.setTag(0);
		// Sends the product id cached from proIdKey as "productId"; onSuccess does not check tag
		// 0.
		task.execute(new RequestParameter("productId", owner.cachedBankTag));
	}
}
