/*
 * Closes the guide pages. In about mode it simply finishes. Otherwise it records that the app has
 * been opened before and continues to CMMMainActivity.
 */
package com.torretor.torretor;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.View;
import android.view.View.OnClickListener;

final class GuideFinishClickListener implements OnClickListener {

	final GuidePagerAdapter adapter;
	
	GuideFinishClickListener(GuidePagerAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onClick(View v) {
		if (adapter.activity.isAbout) {
			adapter.activity.finish();
		} else {
			SharedPreferences sp = adapter.activity.getSharedPreferences("user_info", Activity.MODE_PRIVATE);
			Editor editor = sp.edit(); 
			//记录已不是第一次打开APP
			editor.putBoolean("is_first_oprn_app", false);
			// commit writes synchronously, so the flag is saved before the main screen starts.
			editor.commit();
			
			Intent intent = new Intent(adapter.activity,CMMMainActivity.class);
			adapter.activity.startActivity(intent);
			adapter.activity.finish();
		}
	}
}
