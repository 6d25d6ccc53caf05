package com.torretor.torretor.subview;

import android.view.View;

final class DetailBackListener2 implements View.OnClickListener {

	final ActivityListView owner;

	DetailBackListener2(ActivityListView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		owner.getDataStore().popView();
	}

}
