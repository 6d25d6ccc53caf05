/*
 * Back button of the activity list; it pops the current sub view from the host's data store.
 */
package com.torretor.torretor.subview;

import android.view.View;

final class ActivityListBackListener implements View.OnClickListener {

	final ActivityListView owner;

	ActivityListBackListener(ActivityListView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		owner.getDataStore().popView();
	}

}
