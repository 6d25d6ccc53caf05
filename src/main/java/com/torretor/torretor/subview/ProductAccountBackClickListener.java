/*
 * Back-button listener for the product account page: a click pops the current page off the data
 * store's view stack.
 */
package com.torretor.torretor.subview;

import android.view.View;

final class ProductAccountBackClickListener implements View.OnClickListener {
	final ProductAccountSubView outerView;
	
	ProductAccountBackClickListener(ProductAccountSubView outerView) {
		this.outerView=outerView;
	}
	
	@Override
	public final void onClick(View v) {
		this.outerView.getDataStore().popView();			
	}
}
