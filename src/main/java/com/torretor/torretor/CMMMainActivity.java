/*
 * Hosts the app's main screen: a title bar, a ViewFlipper holding one slot per SubViewEnum
 * constant, and a bottom tab bar. onCreate fills every slot with a placeholder so setSubView can
 * replace the child at an enum's ordinal index. SubViewNavigator, built with this activity, picks
 * the shown sub-view in response to tab clicks, back presses and activity results. Launch extras
 * can open the assets tab or a product detail page, or log out and push the phone registration
 * page. Back presses go first to the current sub-view, then pop the navigator stack, and only then
 * count toward a two-press exit.
 */
package com.torretor.torretor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;
import com.torretor.torretor.navigation.SubViewNavigator;
import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.request.WebTaskLauncher;
import com.torretor.torretor.subview.BaseSubView;
import com.torretor.torretor.util.AppConfig;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.util.ExtraKeys;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.widge.BottomTab;
import com.torretor.torretor.widge.BottomTab.TabEnum;
import com.torretor.torretor.widge.OnTabClickListener;
import com.torretor.torretor.widge.SpecialTitleBar;

import java.util.Timer;

public class CMMMainActivity extends BaseActivity implements
		WebRequestCallback,OnTabClickListener {
	RelativeLayout contentLayout;
	private BottomTab bottomTab;
	private ViewFlipper viewFlipper;// 上半部的布局
	private SpecialTitleBar titleBar;// 标题栏
	private SubViewNavigator viewManager;
	/**
	 * Static and shared across activities: this class clears it in onResume, and CaulatorActivity
	 * sets it again in its onPause.
	 */
	public static boolean isInBackground = true;
	private boolean openMyassets;
	private boolean openProduct;
	// 监听屏幕关闭的广播
	private BroadcastReceiver screenOffReceiver;

	// 切换到某一个子页面
	public final void setSubView(BaseSubView subView, SubViewEnum subViewEnum) {
		// Removing and re-inserting at the same ordinal keeps each enum's slot index fixed, which
		// depends on onCreate having pre-filled every slot; for a constant with ordinal 3, child 3
		// is replaced and then shown.
		if (viewFlipper.getChildAt(subViewEnum.ordinal()) != null) {
			viewFlipper.removeViewAt(subViewEnum.ordinal());
		}
		if (subView != null && subView.getContentView() != null) {
			viewFlipper.addView(subView.getContentView(), subViewEnum.ordinal()); 
			viewFlipper.setDisplayedChild(subViewEnum.ordinal());
		}
	}

	@Override
	public final void onNetworkError(WebException e) {
	}

	@Override
	public final void onSuccess(Object result, int processCode) {
	}

	@Override
	public final void onError(WebException e) {
	}

	public final void selectTab(TabEnum tab) {
		bottomTab.setSelect(tab);
	}

	@Override
	public final void onTabClick(TabEnum tab) {
		// Each tab maps to one root sub-view, so TAB1 through TAB4 select HOME_PAGE, PRO_LIST,
		// MYASSETS and MOER.
		switch (tab) {
		case TAB1:
			viewManager.showRootView(SubViewEnum.HOME_PAGE);

			break;
		case TAB2:
			viewManager.showRootView(SubViewEnum.PRO_LIST);
			break;
		case TAB3:
			viewManager.showRootView(SubViewEnum.MYASSETS);
			break;
		case TAB4:
			viewManager.showRootView(SubViewEnum.MOER);
			break;
		}
	}

	/**
	 * Raised by each back press that nothing else handles; a second press before the reset timer
	 * fires makes it 2 and exits.
	 */
	int backPressCount = 0;

	// The back-press count lapses a second after each press (RefreshTimerTask).
	static void refresh(CMMMainActivity activity) {
		activity.backPressCount = 0;
	}

	public final boolean hideKeyboard() {
		// Returns false only when the input method service is unavailable; otherwise it asks to
		// hide the soft keyboard for the whole window via the decor view's token.
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm == null) {
			return false;
		}
		imm.hideSoftInputFromWindow(this.getWindow().getDecorView()
				.getWindowToken(), 0);
		return true;
	}

	public final SpecialTitleBar getTitleBar() {
		return titleBar;
	}

	public final void hideTitleBar() {
		if (titleBar != null) {
			titleBar.setVisibility(View.GONE);
		}
	}

	public final void showTitleBar() {
		if (titleBar != null) {
			titleBar.setVisibility(View.VISIBLE);
		}
	}

	public final SubViewNavigator getViewManager() {
		return viewManager;
	}

	public final void hideBottomTab() {
		bottomTab.setVisibility(View.GONE);
	}

	public final void showBottomTab() {
		bottomTab.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null data intent is ignored entirely, so such results are not forwarded to the current
		// sub-view or the superclass either.
		if (data == null)
			return;
		// For request code 200 the "action" extra decides the page: "forget" pushes phone
		// registration, and "change_acount" passes the current phone value and pushes login; both
		// then log out and clear AppConfig.enabledFlag.
		if (requestCode == 200) {
			String action = data.getStringExtra("action");
			if (action != null) {
				if (action.equals("forget")) {
					this.viewManager.pushView(SubViewEnum.INPUTPHONEREGISTER);
					WebTaskLauncher.logout(this, false, null, null, 0);
					AppConfig.enabledFlag=false;

				}
				if (action.equals("change_acount")) {
					this.viewManager.putParam(
							ExtraKeys.registerPhoneKey,
							AppConfig.currentValue);
					this.viewManager.pushView(SubViewEnum.LOGIN);
					WebTaskLauncher.logout(this, false, null, null, 0);
					AppConfig.enabledFlag=false;

				}
			}
		} else {
			// Every other request code is handed to the current sub-view first and then to the
			// superclass.
			this.viewManager.getCurrentView().onActivityResult(requestCode,
					resultCode, data);
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		openMyassets = intent.getBooleanExtra("openMyassets", false);
		openProduct = intent.getBooleanExtra("openProduct", false);

		// The update check and push registration run before the layout is set; the click handler
		// receives this activity.
		UmengUpdateAgent.update(this);
		// 友盟推送
		PushAgent mPush = PushAgent.getInstance(CMMMainActivity.this);
		mPush.onAppStart();
		// 开启推送并设置注册的回调处理
		mPush.enable();
		mPush.setNotificationClickHandler(new UmengClickHandler(this));

		setContentView(R.layout.base_activity);

		titleBar = (SpecialTitleBar) findViewById(R.id.title_bar);
		viewFlipper = (ViewFlipper) findViewById(R.id.view_flipper);
		bottomTab = (BottomTab) findViewById(R.id.bottom_tab);
		bottomTab.setOnTabClick(this);
		viewManager = new SubViewNavigator(this);

		// 先为每个子View填一个空的View占位
		SubViewEnum[] keys = SubViewEnum.values();
		for (int i = 0; i < keys.length; i++) {
			View temp = new View(this);
			viewFlipper.addView(temp, keys[i].ordinal());
		}

		// HOME_PAGE is always shown first, so the assets and product extras below act on top of
		// it.
		viewManager.showRootView(SubViewEnum.HOME_PAGE);
		if (openMyassets) {
			viewManager.showRootView(SubViewEnum.MYASSETS);
			selectTab(TabEnum.TAB3);
			openMyassets = false;
		}
		if (openProduct) {
			String str = getIntent().getStringExtra("proId");
			// Only the empty string is skipped, so a missing "proId" extra still puts a null
			// parameter before PRODUCTDETAIL is pushed.
			if (!"".equals(str)) {
				viewManager.putParam(ExtraKeys.proIdKey, str);
			}
			viewManager.pushView(SubViewEnum.PRODUCTDETAIL);
			openProduct = false;
		}
		// 监听屏幕关闭的广播
		contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.SCREEN_OFF");
		// The receiver is registered for screen-off broadcasts here and unregistered in onDestroy.
		screenOffReceiver = new NetworkChangeReceiver(this);
		// 这里是Android内置的一个ACTION
		registerReceiver(screenOffReceiver, filter);
		String action = getIntent().getStringExtra("action");
		// Unlike onActivityResult, both launch actions push INPUTPHONEREGISTER here before logging
		// out.
		if ("forget".equals(action) || "change_acount".equals(action)) {
			this.viewManager.pushView(SubViewEnum.INPUTPHONEREGISTER);
			WebTaskLauncher.logout(this, false, null, null, 0);
			AppConfig.enabledFlag=false;

		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(screenOffReceiver);
		super.onDestroy();
	}

	/**
	 * 返回键：先交给当前子页面处理，再回退页面栈，连按两次退出应用
	 * 
	 * @param keyCode
	 *            按的键
	 * @param event
	 *            按键发生的事件
	 * @return 是否消费本事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		BaseSubView currentView = null;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			currentView = viewManager.getCurrentView();
			// A sub-view with search enabled absorbs the back press, so the page stack is not
			// popped.
			if (currentView.isSearchEnabled()) {
				currentView.isLoadingEnabled();
				return true;
			}

			if(viewManager.popView()){
				return true;
			}
			// Trace: the first unhandled press sets the count to 1, shows the toast and returns
			// true; a second press within one second makes it 2, calls finishAll and returns
			// false. Each press starts its own one-second Timer.
			backPressCount++;
			AppUtils.showToast(this, "连点两次将退出应用程序");
			Timer timer = new Timer();
			timer.schedule(new RefreshTimerTask(this), 1000);
			if (backPressCount == 2) {
				finishAll();
				return false;
			} else {
				return true;
			}
			
		}
		// Other keys are reported as not consumed without calling the superclass.
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 友盟统计
		MobclickAgent.onPause(this); // 统计时长
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 统计时长
		if (viewManager.getParam(ExtraKeys.isGoToSetPatternPwdKey)!=null) {
			((Boolean) viewManager.getParam(ExtraKeys.isGoToSetPatternPwdKey)).booleanValue();
		}
		  SharedPreferences preferences = this.getSharedPreferences("user_info",
					Context.MODE_PRIVATE);
	// When a pattern password is already stored in "user_info", the navigator is told not to go to
	// pattern setup.
	if(preferences.contains("patter_login_pwd")){
		viewManager.putParam(ExtraKeys.isGoToSetPatternPwdKey, false);
	}

		BaseSubView baseSubView = viewManager.getCurrentView();
		// The current sub-view reapplies its own title bar on every resume.
		if(baseSubView!=null){
		baseSubView.setupTitleBar();
		}
		isInBackground = false;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			viewManager.getCurrentView();
		}
	}
}
