/*
 * Title-bar refresh button that repeats the recommendation request with bannerRequestId so
 * HomeView.onSuccess rebuilds the banners and product; it leaves the pager's current item alone.
 */
package com.torretor.torretor.subview;

import android.view.View;

import com.torretor.torretor.request.WebTaskLauncher;

final class RefreshClickListener implements View.OnClickListener {
	final HomeView homeView;

	RefreshClickListener(HomeView currentView) {
		this.homeView = currentView;
	}

	public final void onClick(View v) {
		WebTaskLauncher.loadRecommendedProducts(this.homeView.activity,
				"正在加载数据", this.homeView, this.homeView.bannerRequestId);
	}
}
