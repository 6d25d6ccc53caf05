package com.torretor.torretor.subview;

import android.view.View;

/** 返回按钮点击事件 */
final class InvestRecordBackListener implements View.OnClickListener {

	final InvestRecordView2 owner;

	InvestRecordBackListener(InvestRecordView2 investRecordView2) {
		owner = investRecordView2;
	}

	public final void onClick(View v) {
		owner.getDataStore().popView();
	}
}
