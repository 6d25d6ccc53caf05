/*
 * Routes the home view's register/login button: a stored user name ends it, an empty stored mobile
 * opens phone registration, and any other value opens login.
 */
package com.torretor.torretor.subview;

import android.text.TextUtils;
import android.view.View;

import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.util.UserPrefs;

final class LoginClickListener implements View.OnClickListener {
	private final HomeView homeView;

	LoginClickListener(HomeView home) {
		this.homeView = home;
	}

	@Override
	public final void onClick(View view) {
		String str = UserPrefs.getUserName(this.homeView.activity);
		if (!TextUtils.isEmpty(str)) {
			return;
		}
		// Only an exact empty string matches here, so a null mobile goes to login.
		if ("".equals(UserPrefs.getUserMobile(this.homeView.activity))) {
			this.homeView.getDataStore().pushView(SubViewEnum.INPUTPHONEREGISTER);
			return;
		}
		this.homeView.getDataStore().pushView(SubViewEnum.LOGIN);
		return;
	}
}
