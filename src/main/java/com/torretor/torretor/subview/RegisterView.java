/*
 * Second registration step. It shows a masked copy of the phone number taken from the data store,
 * lets the user resend the SMS code, and submits the code and password to the registration
 * service. Both web requests report to this view's callbacks and are told apart by their tags. A
 * successful registration replaces this view with the login view. setupTitleBar hides the title
 * bar and queues message 0 on countdownHandler one second later, unless one is already pending.
 */
package com.torretor.torretor.subview;

import android.content.Context;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.util.ExtraKeys;
import com.torretor.torretor.webservice.RequestParameter;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webtask.RegAndroidTask;
import com.torretor.torretor.webtask.SendRegCodeTask;

/**
 * 注册界面
 */
public final class RegisterView extends BaseSubView implements View.OnClickListener,
		WebRequestCallback {

	public RegisterView(CMMMainActivity activity) {
		super(activity);
		// Created once per view, with this view as its owner.
		countdownHandler = new RegisterCountdownHandler(this);
	}

	/**
	 * Request tags: onSuccess compares the response tag with these two values to tell a code
	 * resend from a finished registration.
	 */
	private final int sendCodeType = 1;
	private final int registerType = 2;

	// 注册手机号码
	private String mobile;

	// 显示手机号码的文本框
	private TextView hintText;

	// 验证码输入框
	private EditText codeEdit;

	// 重发验证码按钮
	Button resendButton;
	// 密码输入框
	private EditText passwordEdit;

	// 确认密码输入框
	private EditText passwordAgainEdit;

	// 完成注册按钮
	private Button submitButton;

	// 重发验证码的倒计时时间
	int secondsLeft = 5;

	/**
	 * Set in the constructor. setupTitleBar treats a pending message 0 on this handler as a
	 * countdown that is already running.
	 */
	Handler countdownHandler;

	/**
	 * 完成初始化
	 */
	@Override
	final void initView() {
		contentView = inflater.inflate(R.layout.register_layout, null);

		// The masking below needs mobile to be non-null with at least four characters; otherwise
		// the substring calls throw.
		mobile = (String) getDataStore().getParam(ExtraKeys.registerPhoneKey);
		codeEdit = (EditText) contentView.findViewById(R.id.code_edit);
		hintText = (TextView) contentView.findViewById(R.id.hint_text);
		resendButton = (Button) contentView.findViewById(R.id.resend_button);
		passwordEdit = (EditText) contentView.findViewById(R.id.password_edit);
		passwordAgainEdit = (EditText) contentView
				.findViewById(R.id.password_edit_again);
		submitButton = (Button) contentView.findViewById(R.id.submit_button);
		// Keeps the first three and last four characters with four asterisks between them, so an
		// 11-digit number shows only 7 of its digits.
		hintText.setText("已向" + mobile.substring(0, 3) + "****"
				+ mobile.substring(mobile.length() - 4, mobile.length())
				+ "发送短信，");
		submitButton.setOnClickListener(this);
		resendButton.setOnClickListener(this);

	}

	/**
	 * Web服务调用异常后的回调方法
	 * 
	 * @param error
	 *            Web服务异常
	 */
	@Override
	public final void onError(WebException error) {
		AppUtils.showToast(activity, error.msg);

	}

	/**
	 * Web服务调用成功后的回调方法
	 * 
	 * @param response
	 *            WEB服务返回的响应
	 * @param tag
	 *            请求Tag
	 */
	@Override
	public final void onSuccess(Object response, int tag) {
		if (tag == sendCodeType) {
			AppUtils.showToast(activity, "验证码已发送，请注意查收");
		}
		// Popping this view before pushing login means login replaces it on the stack instead of
		// sitting above it.
		if (tag == registerType) {
			getDataStore().popView();
			getDataStore().pushView(SubViewEnum.LOGIN);
		}
	}

	@Override
	public final String getTitle() {
		return "填写手机号码";
	}

	/**
	 * 网络异常后的回调方法
	 * 
	 * @param error
	 *            Web服务异常
	 */
	@Override
	public final void onNetworkError(WebException error) {

	}

	/**
	 * 隐藏标题栏并启动重发验证码的倒计时
	 */
	@Override
	public final void setupTitleBar() {
		activity.hideTitleBar();
		// hasMessages(0) stops a second countdown from being queued when the title bar is set up
		// again. super.setupTitleBar runs only when a new tick is queued.
		if (!countdownHandler.hasMessages(0)) {
			countdownHandler.sendEmptyMessageDelayed(0, 1000);
			super.setupTitleBar();
		}
	}

	@Override
	public final String getLeftButtonText() {
		return "返回";
	}

	/**
	 * 点击事件
	 */
	@Override
	public final void onClick(View v) {
		int id = v.getId();
		/**
		 * 重新发送验证码
		 */
		if (id == R.id.resend_button) {
			// Sends only the stored mobile number; the sendCodeType tag makes onSuccess show the
			// code-sent toast.
			SendRegCodeTask task = new SendRegCodeTask(activity, false, false,
					"", this);
			task.setTag(sendCodeType);
			task.execute(new RequestParameter("mobile", mobile));
		}
		/**
		 * 完成注册
		 */

		if (id == R.id.submit_button) {
			// 空验证
			if (TextUtils.isEmpty(codeEdit.getText().toString())) {
				AppUtils.showToast(activity, "请输入验证码！");
				return;
			}
			if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
				AppUtils.showToast(activity, "请输入登录密码！");
				return;
			}
			String newPwd = passwordEdit.getText().toString();
			if (newPwd.length() < 6 || newPwd.length() > 12) {
				AppUtils.showToast(activity, "密码长度在6-12位之间！");
				return;
			}
			// 密码不一致验证
			if (!newPwd.equals(passwordAgainEdit.getText().toString())) {
				AppUtils.showToast(activity, "两次密码不一致！");
				return;
			}

			// The analytics event is recorded before the request is sent, so it counts attempts
			// that passed validation rather than only successful ones.
			MobclickAgent.onEvent(activity, "userRegister");
			RegAndroidTask task = new RegAndroidTask(activity, true, false,
					"正在努力加载数据", this);
			task.setTag(registerType);

			CMMMainActivity activity = this.activity;
			String mobile = this.mobile;
			String password = passwordEdit.getText().toString();
			String passwordAgain = passwordEdit.getText().toString();
			String code = codeEdit.getText().toString();
			// The channel id comes from AppUtils under the UMENG_CHANNEL key, with "0" as the
			// default.
			String channelId = AppUtils.getMetaDataOrDefault(activity,
					"UMENG_CHANNEL", "0");
			// The device id from the telephony service is sent as imei; getDeviceId needs the
			// phone-state permission.
			String imei = ((TelephonyManager) activity
					.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();

			// All six values go as named request parameters. The registerType tag makes onSuccess
			// switch to the login view.
			task.execute(new RequestParameter("mobile", mobile),
					new RequestParameter("password", password),
					new RequestParameter("passwordAgain", passwordAgain),
					new RequestParameter("code", code), new RequestParameter(
							"channelId", channelId), new RequestParameter(
							"imei", imei));

		}
	}

}
