/*
 * Backs out of the set-login-password screen by calling popView on the data store when the title
 * bar's cancel button is tapped.
 */
package com.torretor.torretor.subview;

import android.view.View;

final class SetLoginPasswordCancelListener implements View.OnClickListener {

	final SetLoginPasswordSubView subView;

	SetLoginPasswordCancelListener(
			SetLoginPasswordSubView setLoginPasswordSubView) {
		this.subView = setLoginPasswordSubView;
	}

	@Override
	public void onClick(View v) {
		subView.getDataStore().popView();
	}
}
