package com.torretor.torretor.subview;

import com.torretor.torretor.widge.XListViewListener;

final class InvestRecordRefreshListener implements XListViewListener {

	final InvestRecordView2 owner;

	InvestRecordRefreshListener(InvestRecordView2 investRecordView2) {
		owner = investRecordView2;
	}

	@Override
	public void onRefresh() {
		owner.reset();
	}

	@Override
	public void onLoadMore() {
		owner.loadRecords(false);
	}
}
