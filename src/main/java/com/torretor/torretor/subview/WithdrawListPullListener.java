/*
 * Routes the list's pull gestures to the withdrawal list page. A pull-to-refresh reloads from the
 * first page, and a pull at the bottom requests the next page.
 */
package com.torretor.torretor.subview;

import com.torretor.torretor.widge.XListViewListener;

final class WithdrawListPullListener implements XListViewListener {
	final WithdrawListSubView outerView;
	
	WithdrawListPullListener(WithdrawListSubView outerView) {
		this.outerView=outerView;
	}
	@Override
	public final void onRefresh() {
		this.outerView.reloadFirstPage();
	}
	
	@Override
	public final void onLoadMore() {
		// Passes false for the loadmore argument, where a refresh passes true.
		outerView.loadWithdrawList(false);
	}
}
