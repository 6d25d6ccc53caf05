/*
 * Back button of the ad web view: opens the main activity in place of the ad screen.
 */
package com.torretor.torretor;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class AdWebViewBackListener implements OnClickListener {

	final AdWebViewActivity activity;
	
	AdWebViewBackListener(AdWebViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity,CMMMainActivity.class);
		activity.startActivity(intent);
		
		// Set right after startActivity so this switch uses the paired slide animation; finish
		// then drops the ad screen from the back stack.
		activity.overridePendingTransition(R.anim.convert_pre,R.anim.convert_next);	
		activity.finish();
	}
}
