/*
 * Back button for HelpCenterView, which calls popView on the view's data store to leave the help
 * center.
 */
package com.torretor.torretor.subview;

import android.view.View;

final class ReturnClickListener implements View.OnClickListener {
	private final HelpCenterView helpView;
ReturnClickListener(HelpCenterView currentView) {
	this.helpView=currentView;
}
	
	@Override
	public final void onClick(View view) {
		this.helpView.getDataStore().popView();
	}
}
