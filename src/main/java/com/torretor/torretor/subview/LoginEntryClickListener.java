/*
 * Routes the title bar's login button the same way as LoginClickListener: a stored user name ends
 * it, an empty stored mobile opens phone registration, and anything else, null included, opens
 * login.
 */
package com.torretor.torretor.subview;

import android.text.TextUtils;
import android.view.View;

import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.util.UserPrefs;

final class LoginEntryClickListener implements View.OnClickListener {
	private final HomeView homeView;

	LoginEntryClickListener(HomeView currentview) {
		this.homeView = currentview;
	}

	@Override
	public final void onClick(View v) {
		String str = UserPrefs.getUserName(this.homeView.activity);
		if (!TextUtils.isEmpty(str)) {
			return;
		}

		if ("".equals(UserPrefs.getUserMobile(homeView.activity))) {
			this.homeView.getDataStore().pushView(
					SubViewEnum.INPUTPHONEREGISTER);
			return;
		}
		this.homeView.getDataStore().pushView(SubViewEnum.LOGIN);
	}
}
