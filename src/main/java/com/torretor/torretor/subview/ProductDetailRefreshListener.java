/*
 * Pull-to-refresh callback for the product detail scroll view: each pull asks again for the detail
 * of the view's current productId, and the detail view receives the reply.
 */
package com.torretor.torretor.subview;

import android.widget.ScrollView;

import com.torretor.torretor.request.WebTaskLauncher;
import com.torretor.torretor.widge.PullRefreshCallback;

final class ProductDetailRefreshListener implements PullRefreshCallback<ScrollView> {
	final ProductDetailView detailView;

	ProductDetailRefreshListener(ProductDetailView detailView) {
		this.detailView = detailView;
	}

	@Override
	public final void onRefresh() {
		
		WebTaskLauncher.loadProductDetail(this.detailView.activity,
				"正在加载数据", this.detailView, this.detailView.productId);
	}
}
