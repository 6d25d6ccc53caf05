/*
 * Pull-to-refresh callback for AssetsSubView: each pull reloads the asset data with the content
 * view's context and the sub-view as callback, so the result goes through AssetsSubView.onSuccess,
 * which also ends the refresh animation.
 */
package com.torretor.torretor.subview;

import android.widget.ScrollView;

import com.torretor.torretor.request.WebTaskLauncher;
import com.torretor.torretor.widge.PullRefreshCallback;

final class RefreshListener implements PullRefreshCallback<ScrollView> {
    final AssetsSubView owner;

    RefreshListener(AssetsSubView owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        WebTaskLauncher.loadMyAssets(owner.contentView.getContext(), "正在加载数据", owner);
    }
}
