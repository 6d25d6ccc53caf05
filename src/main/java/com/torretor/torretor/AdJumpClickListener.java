/*
 * Handles a tap on the ad image. It reads the link stored under "pic_url" in the "pic_url"
 * preferences. If a link is there, it cancels the pending automatic jump and opens that link in
 * AdWebViewActivity; if not, it shows a toast saying the link failed to load.
 */
package com.torretor.torretor;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

final class AdJumpClickListener implements OnClickListener {

	final AdActivity activity;
	
	AdJumpClickListener(AdActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// get link url from the sp
		SharedPreferences sp = activity.getSharedPreferences("pic_url", Activity.MODE_PRIVATE);
		String url = sp.getString("pic_url", ""); // 超链接地址
		if (!"".equals(url)) {
			// Removing jumpRunnable first stops the timed jump to the main screen from firing
			// after this activity has already moved on.
			activity.delayHandler.removeCallbacks(activity.jumpRunnable);
			Intent intent = new Intent(activity, AdWebViewActivity.class);
			intent.putExtra("url", url);
			activity.startActivity(intent);
			activity.finish();
		} else {
			Toast.makeText(activity, "广告连接地址加载失败", Toast.LENGTH_SHORT).show();;
		}
	}

}
