/*
 * Shows a one-time guide overlay chosen by the "key_type" extra, records in preferences that it
 * has been seen, and closes when the guide button is tapped. Any unknown type finishes at once.
 */
package com.torretor.torretor;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torretor.torretor.subview.AccountView;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.util.UserPrefs;

public class GuideActivity extends Activity implements OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		ImageView imageView = (ImageView) findViewById(R.id.guide_image);
		String type = getIntent().getStringExtra("key_type");
		FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) imageView
				.getLayoutParams();
		// The home guide writes its flag straight into "user_info" and keeps the image and
		// position from the layout.
		if ("guide_home".equals(type)) {
			SharedPreferences sp = getSharedPreferences("user_info",
					MODE_PRIVATE);
			Editor e = sp.edit();
			e.putBoolean("user_guide", true);
			e.commit();
		}else if ("guide_assets".equals(type)) {
			UserPrefs.setFlagTrue(this, "guide_assets");
			imageView.setImageResource(R.drawable.guide_assets);
			// 53 is Gravity.TOP | Gravity.RIGHT; the top margin is 180 − 65 = 115 dp, converted to
			// pixels.
			frameParams.gravity = 53;
			frameParams.topMargin = AppUtils.dip2px(this, 180-65);
			frameParams.rightMargin = AppUtils.dip2px(this, 35);
			imageView.setLayoutParams(frameParams);
		} else if ("guide_account_center".equals(type)) {
			UserPrefs.setFlagTrue(this, "guide_account_center");
			imageView.setImageResource(R.drawable.yindao);
			// 49 is Gravity.TOP | Gravity.CENTER_HORIZONTAL, with a top margin of 295 − 65 = 230
			// dp.
			frameParams.gravity = 49;
			frameParams.topMargin = AppUtils.dip2px(this, 295-65);
			imageView.setLayoutParams(frameParams);

			/*
			 * 引导页完之后，弹出用户身份未完全验证的提示框
			 */
			AccountView.pendingIdentityCheck = true;
		} else {
			finish();
		}
		// onCreate goes on after finish(), so the listener is attached even for an unknown type.
		findViewById(R.id.guide_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guide_button:
			finish();
			break;
		}
	}

}
