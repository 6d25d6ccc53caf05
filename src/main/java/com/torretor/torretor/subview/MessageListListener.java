/*
 * Forwards the list widget's pull-to-refresh to refresh() and its load-more gesture to loadMore()
 * on the message list view.
 */
package com.torretor.torretor.subview;

import com.torretor.torretor.widge.XListViewListener;

/**
 * 消息列表的刷新与加载更多监听器
 */
final class MessageListListener implements XListViewListener {

	/** 消息列表视图 **/
	final MessageListView messageView;

	MessageListListener(MessageListView messageView) {
		this.messageView = messageView;
	}

	@Override
	public void onRefresh() {
		messageView.refresh();
	}

	@Override
	public void onLoadMore() {
		messageView.loadMore();
	}
}
