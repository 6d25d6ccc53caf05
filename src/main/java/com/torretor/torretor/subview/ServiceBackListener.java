/*
 * Back-button handler for OnlineServiceView; it pops the current sub-view from the shared data
 * store's view stack.
 */
package com.torretor.torretor.subview;

import android.view.View;

final class ServiceBackListener implements View.OnClickListener {

	final OnlineServiceView owner;

	ServiceBackListener(OnlineServiceView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		owner.getDataStore().popView();
	}

}
