/*
 * Forwards pull events from the XListView widget to InvestListView: a refresh resets the owner,
 * and a load-more request calls loadRecords(false).
 */
package com.torretor.torretor.subview;

import com.torretor.torretor.widge.XListViewListener;

final class InvestRecordRefreshListener implements XListViewListener {

	final InvestListView owner;

	InvestRecordRefreshListener(InvestListView investListView) {
		owner = investListView;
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
