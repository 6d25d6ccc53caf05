/*
 * Once layout has run, copies the header content's measured height into the list's
 * pullRefreshHeight.
 */
package com.torretor.torretor.widge;

import android.view.ViewTreeObserver;

/**
 * 头部布局完成后记录刷新所需的高度
 */
final class XListViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final NewXListView listView;

	XListViewLayoutListener(NewXListView listView) {
		this.listView = listView;
	}

	@Override
	public void onGlobalLayout() {
		listView.pullRefreshHeight = listView.headerContent.getHeight();
		// Unregistering makes the copy happen once, so later layouts leave the value alone.
		listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}
}
