/*
 * An implementer must supply both callbacks; neither takes arguments nor returns a value.
 */
package com.torretor.torretor.widge;

/**
 * NewXListView 的下拉刷新与上拉加载监听
 */
public interface XListViewListener {

	void onRefresh();

	void onLoadMore();
}
