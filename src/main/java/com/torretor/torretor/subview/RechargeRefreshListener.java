package com.torretor.torretor.subview;

import com.torretor.torretor.widge.XListViewListener;

/**
 * Forwards list gestures: onRefresh restarts from the first page, and onLoadMore requests the next
 * page.
 */
final class RechargeRefreshListener implements XListViewListener
{
	final RechargeRecordFragment fragment;
	
	RechargeRefreshListener(RechargeRecordFragment rechargerecord)
	{
		this.fragment = rechargerecord;
	}

	@Override
	public final void onLoadMore()
	{
		fragment.loadPage(false);
	}

	@Override
	public final void onRefresh()
	{
		fragment.reloadFirstPage();
	}
}
