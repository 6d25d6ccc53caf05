/*
 * Back-button listener for the web view page: a click pops the current page off the data store's
 * view stack.
 */
package com.torretor.torretor.subview;

import android.view.View;

final class WebViewBackClickListener implements View.OnClickListener {
	final WebViewSubView outerView;
	
	WebViewBackClickListener(WebViewSubView outerView) {
		this.outerView=outerView;
	}
	
	@Override
	public final void onClick(View v) {
		this.outerView.getDataStore().popView();
	}
}
