/*
 * Handles the home view's buy button by logging an analytics event, passing the recommended
 * product's id as a navigation parameter and opening the product detail view.
 */
package com.torretor.torretor.subview;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.navigation.SubViewNavigator;
import com.torretor.torretor.util.ExtraKeys;

final class BuyClickListener implements View.OnClickListener {
	private final HomeView homeView;

	BuyClickListener(HomeView currentView) {
		this.homeView = currentView;
	}

	@Override
	public final void onClick(View view) {
		// productId is set only by a recommendation response that holds a product, so taps before
		// then do nothing.
		if (this.homeView.productId != null) {
			MobclickAgent.onEvent(this.homeView.activity,
					"userClickBuyInRecommendView");
			SubViewNavigator.putParam(ExtraKeys.proIdKey, homeView.productId);
			this.homeView.getDataStore().pushView(SubViewEnum.PRODUCTDETAIL);
		}
	}
}
