package com.torretor.torretor.subview;

import com.torretor.torretor.widge.XListViewListener;

/**
 * Forwards list gestures: onLoadMore restarts from the first page, and onRefresh requests the next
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
		fragment.reloadFirstPage();
	}

	@Override
	public final void onRefresh()
	{
		fragment.loadPage(false);
	}
}
