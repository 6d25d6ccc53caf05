/*
 * Shows the gesture-lock login screen. onCreate reads the set, reset and auto-login flags from the
 * intent, hides the lock area when setting or resetting, hides the hint unless setting, masks the
 * saved phone, and hands finished patterns to GesturePasswordCallback. The forget and
 * change-account links reopen CMMMainActivity with an "action" extra, set result 200 with that
 * intent, and then finish. onStart reloads the last username and remaining attempts from the
 * "config" preferences.
 */
package com.torretor.torretor;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torretor.torretor.util.AppConfig;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.util.UserPrefs;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.widge.PatternUnlockView;

public class PatternLoginActivity extends BaseActivity implements
		OnClickListener {
	private ActivityManager activityManager;
	private SharedPreferences preferences;
	WebRequestCallback requestCallback = new PatternLoginCallback(this);
	String lastUsername;
	private TextView hintView;// 手势代码上面的提示
	private RelativeLayout lockContainer;
	private TextView changeAccountView;
	private TextView forgetView;
	private TextView maskedPhoneView;// 显示手势登录用户的密保手机
	PatternUnlockView patternView;
	private String loginUsername;
	/**
	 * Defaults to 5 attempts and is reloaded in each onStart from "leftTimes".
	 */
	int leftTimes = 5;
	private int maxRetries = 2;
	boolean isSetPassword;
	boolean isResetPassword = false;
	String savedPhone;
	private boolean wrongPatternFlag = false;
	private boolean isAutoLogin = false;

	private void showMaskedPhone(String mobile) {
		// Keeps the first and last four characters, so "12345678901" becomes "1234****8901"; a
		// null string, or one of four characters or fewer, leaves the view unchanged.
		if (mobile != null && mobile.length() > 4) {
			maskedPhoneView.setText(mobile.substring(0, 4)
					+ "****"
					+ mobile.substring(mobile.length() - 4, mobile.length()));
		}
	}

	@Override
	public void onClick(View v) {
		int id=v.getId();
		Intent intent=new Intent(this,
				CMMMainActivity.class);
		// Both links use the same intent shape and differ only in the action value that
		// CMMMainActivity checks.
		if(id==R.id.forget_pattern_login_button){
			intent.putExtra("action", "forget");
			startActivity(intent);
			setResult(200,intent);
			finish();
		}
		if(id==R.id.change_account_button){
			intent.putExtra("action", "change_acount");
			startActivity(intent);
			setResult(200,intent);
			finish();
		
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Intent intent = getIntent();
		isSetPassword = intent.getBooleanExtra("is_set_password", false);
		isResetPassword = intent.getBooleanExtra("is_reset_password", false);
		isAutoLogin = intent.getBooleanExtra("is_auto_login", false);
		setContentView(R.layout.activity_pattern_login);

		lockContainer = (RelativeLayout) findViewById(R.id.lock_container);

		if (isSetPassword || isResetPassword) {
			lockContainer.setVisibility(View.INVISIBLE);
		}
		hintView = (TextView) findViewById(R.id.pattern_login_hint);
		if (!isSetPassword) {
			hintView.setVisibility(View.INVISIBLE);
		} else {
			hintView.setVisibility(View.VISIBLE);
		}
		// 设置点击更换账号事件
		forgetView = (TextView) findViewById(R.id.forget_pattern_login_button);
		changeAccountView = (TextView) findViewById(R.id.change_account_button);
		changeAccountView.setOnClickListener(this);
		forgetView.setOnClickListener(this);
		activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		maskedPhoneView = (TextView) findViewById(R.id.masked_username);
		patternView = (PatternUnlockView) findViewById(R.id.pattern_login);

		// 更新用户手机号码
		savedPhone = UserPrefs.getUserMobile(this);
		showMaskedPhone(savedPhone);
		patternView
				.setOnCompleteListener(new GesturePasswordCallback(this));
	}

	/**
	 * 1．登入页面的返回键事件重写; 2．手势设置页面点击返回出去的提示语句 (非 Javadoc)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Every key press is consumed, so back never closes the screen by default: reset mode asks
		// for confirmation through a dialog, auto-login mode finishes at once, and other modes
		// ignore it.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (isResetPassword) {
				AppUtils.showConfirmDialog(this, "是否取消设置手势密码？", "确定",
						"取消", new FinishOnClickListener(this),
						new NoopDialogClickListener(this));
			}

			if (isAutoLogin) {
				finish();
			}
			break;

		default:
			break;
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A non-null AppConfig.currentValue replaces the phone masked in onCreate on each resume.
		if (AppConfig.currentValue != null) {
			showMaskedPhone(AppConfig.currentValue);
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// The username and attempt count come from the "config" file, unlike the phone number,
		// which UserPrefs supplies.
		preferences = getSharedPreferences("config", MODE_PRIVATE);
		loginUsername = preferences.getString("LastLoginUsername", "");
		leftTimes = preferences.getInt("leftTimes", 5);
	}
}
