/*
 * One-method listener; onRefresh takes no arguments, so T appears only in the declaration.
 */
package com.torretor.torretor.widge;

import android.view.View;

/**
 * 下拉刷新回调，T 为被刷新的视图类型
 */
public interface PullRefreshCallback<T extends View> {

	void onRefresh();
}
