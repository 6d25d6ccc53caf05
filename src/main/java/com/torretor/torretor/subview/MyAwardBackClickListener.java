/*
 * Back button of MyAwardFragment; it pops the current view off the owner's data store.
 */
package com.torretor.torretor.subview;

import android.view.View;

final class MyAwardBackClickListener implements View.OnClickListener {
	final MyAwardFragment owner;
	MyAwardBackClickListener(MyAwardFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.getDataStore().popView();
	}
}
