/*
 * Turns a click on the list's footer into a load-more request on the NewXListView it was built
 * with.
 */
package com.torretor.torretor.widge;

import android.view.View;

/**
 * 点击底部加载更多
 */
final class XListViewFooterClickListener implements View.OnClickListener {
	final NewXListView listView;

	XListViewFooterClickListener(NewXListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		listView.invokeLoadMore();
	}
}
