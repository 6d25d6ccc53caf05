/*
 * Click listener that opens the product detail page for the product account being shown, passing
 * that account's productId through SubViewNavigator.
 */
package com.torretor.torretor.subview;

import android.view.View;

import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.navigation.SubViewNavigator;
import com.torretor.torretor.util.ExtraKeys;

final class ProductAccountDetailClickListener implements View.OnClickListener {
	final ProductAccountSubView outerView;
	
	ProductAccountDetailClickListener(ProductAccountSubView outerView) {
		this.outerView=outerView;
	}
	
	@Override
	public final void onClick(View v) {
		// 跳转到项目详情

		SubViewNavigator.putParam(ExtraKeys.proIdKey, this.outerView.productAccount.productId);
		// The id must be stored before the push, because the detail page reads it from
		// SubViewNavigator.
		this.outerView.getDataStore().pushView(SubViewEnum.PRODUCTDETAIL);
	}
}
