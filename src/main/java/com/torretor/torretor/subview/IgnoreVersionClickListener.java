/*
 * Handles the "ignore this version" button by writing not_update = false to the user_info
 * preferences, which stops HomeView.initView from running the version check on later starts.
 */
package com.torretor.torretor.subview;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class IgnoreVersionClickListener implements DialogInterface.OnClickListener {
	private final HomeView homeView;
	IgnoreVersionClickListener(HomeView currentView) {
		this.homeView = currentView;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		SharedPreferences preferences = this.homeView.activity
				.getSharedPreferences("user_info", 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("not_update", false);
		editor.commit();
	}
}
