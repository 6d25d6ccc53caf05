/*
 * Password login screen that shows the account's mobile number masked and sends clicks on its
 * links to the home tab, the forgot-password view or the registration flow. The login button and
 * the clear button use their own listener classes. Server results come back through onSuccess and
 * onError, which tell requests apart by the integer tag set on each task. A successful login (tag
 * 1) closes this screen, saves the mobile and an XorCipher-encoded password in the "user_info"
 * preferences, starts a push-token update task (tag 2) and clears WebView cookies.
 */
package com.torretor.torretor.subview;

import android.content.SharedPreferences;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.message.UmengRegistrar;
import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.navigation.SubViewNavigator;
import com.torretor.torretor.util.AppConfig;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.util.ExtraKeys;
import com.torretor.torretor.util.UserPrefs;
import com.torretor.torretor.util.XorCipher;
import com.torretor.torretor.webservice.RequestParameter;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webtask.UpdateTokenTask;
import com.torretor.torretor.widge.BottomTab;

/**
 * 登录(使用密码登录)<br/>
 * 登录成功后，关闭页面堆栈的最顶部的页面
 */
public final class PasswordLoginView extends BaseSubView implements View.OnClickListener, WebRequestCallback {

	/** 登录成功标记 */
	private final int loginRequestCode = 1;
	/** 获取令牌 */
	private final int tokenRequestCode = 2;

	/** 清空密码输入框按钮 */
	private ImageView clearButton;
	/** 忘记密码超链接 */
	private TextView forgotPasswordLink;
	/** 注册超链接 */
	private TextView registerLink;
	/** 登录按钮 */
	private Button loginButton;
	/** 返回主页(图标&文字) */
	private ImageView homeIcon;
	private TextView homeLabel;

	/** 手机号码,String */
	String mobile;
	/** 四位*号格式手机号码,String */
	private TextView maskedMobile;

	/** 密码输入框,EditText */
	EditText passwordInput;

	/* 缓存用户输入的密码 */
	String password;

	public PasswordLoginView(CMMMainActivity activity) {
		super(activity);
	}

	@Override
	final void initView() {
		// 获取用户输入的手机号码
		mobile = (String) SubViewNavigator.getParam(ExtraKeys.registerPhoneKey);
		// The number passed by the phone-entry view comes first; the saved user mobile is used
		// only when no parameter was put.
		if (mobile == null) {
			mobile = UserPrefs.getUserMobile(activity);
		}

		contentView = inflater.inflate(R.layout.password_login_view, null);
		clearButton = (ImageView) contentView.findViewById(R.id.clear_button);
		forgotPasswordLink = (TextView) contentView.findViewById(R.id.forgot_password_link);
		registerLink = (TextView) contentView.findViewById(R.id.register_text);
		forgotPasswordLink.setOnClickListener(this);
		homeIcon = (ImageView) contentView.findViewById(R.id.home_icon);
		homeLabel = (TextView) contentView.findViewById(R.id.home_label);
		homeIcon.setOnClickListener(this);
		homeLabel.setOnClickListener(this);

		maskedMobile = (TextView) contentView.findViewById(R.id.masked_mobile);
		// Needs a non-null mobile of at least four characters; for example 13800001234 is shown as
		// 138****1234.
		maskedMobile.setText(mobile.substring(0, 3) + "****"
				+ mobile.substring(mobile.length() - 4, mobile.length()));

		loginButton = (Button) contentView.findViewById(R.id.login_button);
		passwordInput = (EditText) contentView.findViewById(R.id.login_password_input);

		registerLink.setOnClickListener(this);
		loginButton.setOnClickListener(new PasswordLoginClickListener(this));
		clearButton.setOnClickListener(new ClearPasswordListener(this));
	}

	@Override
	public void onError(WebException we) {
		AppUtils.showToast(activity, we.msg);
		// Any failed request, whether login or token update, clears the current-user value that a
		// successful login sets.
		AppConfig.currentValue = null;
	}

	@Override
	public final void onNetworkError(WebException we) {
	}

	@Override
	public final void onSuccess(Object data, int tag) {
		// 登录成功后，1）保存数据；2）注册友盟推送token
		if (tag == loginRequestCode) {
			AppConfig.enabledFlag = true;
			// 若上一页是填写手机号码页面，则连续关闭两个页面；否则只关闭当前页面。
			if (SubViewNavigator.getPreviousViewEnum() == SubViewEnum.INPUTPHONEREGISTER) {
				getDataStore().popView();
				getDataStore().popView();
			} else {
				getDataStore().popView();
			}

			AppConfig.currentValue = mobile;
			// 保存登录手机号码及登录密码
			SharedPreferences.Editor editor = activity.getSharedPreferences("user_info", 0).edit();
			editor.putString("user_mobile", mobile);
			// Only the encoded form of the password is written; the mobile is stored as entered.
			editor.putString("user_password", XorCipher.encrypt(password));
			editor.commit();
			// 执行友盟推送的token注册
			final String token = UmengRegistrar.getRegistrationId(activity);
			// The token task reports back to this view with tag 2, which onSuccess does not act
			// on; if it fails, onError runs.
			UpdateTokenTask task = new UpdateTokenTask(activity, true, false, "正在登录", this);
			task.setTag(tokenRequestCode);
			task.execute(new RequestParameter[] { new RequestParameter("endType", "0"),
					new RequestParameter("status", "1"), new RequestParameter("token", token),
					new RequestParameter("mobile", mobile) });
			// 清除cookies
			CookieSyncManager.createInstance(activity);  
			// CookieSyncManager.createInstance above has to run before
			// CookieSyncManager.getInstance below, which throws otherwise; the final sync writes
			// the cookie removal to storage.
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.removeAllCookie();
			CookieSyncManager.getInstance().sync();
		}
	}

	@Override
	public void setupTitleBar() {
		activity.hideTitleBar();
		super.setupTitleBar();
	}

	@Override
	public String getTitle() {
		return "填写登录密码";
	}

	@Override
	public View.OnClickListener getLeftButtonListener() {
		return new LoginBackListener(this);
	}

	@Override
	public String getLeftButtonText() {
		return "返回";
	}

	@Override
	public final void onRelease() {
		// Closes the soft keyboard opened for the password field before the base release runs.
		activity.hideKeyboard();
		super.onRelease();
	}

	@Override
	public final View.OnClickListener getRightButtonListener() {
		return new SwitchAccountListener(this);
	}

	@Override
	public final String getRightButtonText() {
		return "切换账户";
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		// These are separate ifs rather than else-ifs, but each view id matches at most one
		// branch.
		if (viewId == R.id.home_icon || viewId == R.id.home_label) {// 单击事件，首页
			activity.selectTab(BottomTab.TabEnum.TAB1);
		}
		if (viewId == R.id.forgot_password_link) {// 单击事件，忘记密码
			getDataStore().pushView(SubViewEnum.FORGOTPASSWORD);
		}

		// 注册事件
		if (viewId == R.id.register_text) {
			// 跳转至首页
			getDataStore().showRootView(SubViewEnum.HOME_PAGE);// 显示首页
			/** 设置底部tab项卡的选中项 */
			activity.selectTab(BottomTab.TabEnum.TAB1);// 选中首页选项卡
			// The order matters: home becomes the root and the selected tab first, then every view
			// above it is dropped, so the phone-entry view pushed next sits directly on the home
			// page.
			getDataStore().popToRoot();// 关闭其余界面类
			getDataStore().pushView(SubViewEnum.INPUTPHONEREGISTER);// 跳转至填写手机号码界面
		}
	}
}
