package com.torretor.torretor.widge;

import android.widget.AbsListView;

/**
 * NewXListView 的滑动监听
 */
public interface XListViewScrollListener extends AbsListView.OnScrollListener {
}
