/*
 * Agreement link handler for BuyOrderView. Each click starts a PayAgreementTask tagged with
 * BuyOrderView.defaultRequestTag, and a new PayAgreementCallback bound to the same owner receives
 * the agreement text and shows it.
 */
package com.torretor.torretor.subview;

import android.view.View;

import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.webservice.RequestParameter;
import com.torretor.torretor.webtask.PayAgreementTask;

//向服务器请求支付扣款协议书
final class AgreementLinkListener implements View.OnClickListener {
	final BuyOrderView owner;

	AgreementLinkListener(BuyOrderView view) {
		owner = view;
	}

	// 向服务器请求支付扣款协议
	@Override
	public void onClick(View v) {
		CMMMainActivity activity = owner.activity;
		PayAgreementCallback callback = new PayAgreementCallback(owner);
		int tag = BuyOrderView.defaultRequestTag;
		PayAgreementTask task = new PayAgreementTask(activity, true, false, "数据加载中...", callback);
		task.setTag(tag);
		task.execute(new RequestParameter[0]);
	}
}
