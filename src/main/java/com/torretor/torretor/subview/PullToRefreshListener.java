/*
 * On pull-to-refresh, moves the banner pager back to item 0 and requests the recommendation again
 * with bannerRequestId, so the result reaches HomeView.onSuccess, which ends the refresh.
 */
package com.torretor.torretor.subview;

import android.widget.ScrollView;

import com.torretor.torretor.request.WebTaskLauncher;
import com.torretor.torretor.widge.PullRefreshCallback;

final class PullToRefreshListener implements
		PullRefreshCallback<ScrollView> {
	private final HomeView homeView;
	PullToRefreshListener(HomeView currentView){
		this.homeView=currentView;
	}

	@Override
	public final void onRefresh() {
		this.homeView.bannerPager.setCurrentItem(0);
		WebTaskLauncher.loadRecommendedProducts(this.homeView.activity,
				"正在加载数据", this.homeView,
				this.homeView.bannerRequestId);
	}
}
