/*
 * Phone-number entry screen that leads into either registration or login. Next checks the number
 * and the agreement checkbox, then runs a registration check. Its result, tag 0, passes the number
 * on under the register-phone key and pushes the login view when the number is registered, or the
 * set-password view when it is not. The two agreement links fetch HTML through separate tasks,
 * told apart by tags 100 and 101, and open it in a web view. A login-timeout flag, read while the
 * title bar is set up, makes release switch to the second tab.
 */
package com.torretor.torretor.subview;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.enumtype.WebViewTypeEnum;
import com.torretor.torretor.navigation.SubViewNavigator;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.util.ExtraKeys;
import com.torretor.torretor.util.StringUtils;
import com.torretor.torretor.webservice.RequestParameter;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebResponse;
import com.torretor.torretor.webtask.IsRegisteredTask;
import com.torretor.torretor.webtask.PrivateAgreementTask;
import com.torretor.torretor.webtask.RegisterAgreementTask;
import com.torretor.torretor.widge.BottomTab;

/**
 * 注册--填写手机号码<br/>
 * (若已经注册，则跳转至登录页面；未注册时，则跳转至填写密码页面)
 */
public final class PhoneRegisterView extends BaseSubView implements View.OnClickListener, WebRequestCallback {

	/** 手机号码输入框 */
	private EditText phoneInput;
	/** 清空文本输入框内容按钮 */
	ImageView clearButton;

	/** 下一步按钮 */
	private Button nextButton;

	/** 回显输入的手机号码 */
	EditText phoneEcho;

	/** 用户使用协议及隐私协议 */
	private TextView userAgreementLink, privacyLink;

	/** 为真时，页面释放时切换至第二个选项卡 */
	private boolean returnToTab = false;

	/** 用户服务协议 */
	private static final Integer USER_AGREEMENT_TAG = 100;
	/** 隐私协议 */
	private static final Integer PRIVACY_AGREEMENT_TAG = 101;
	/** checkbox */
	private CheckBox agreementCheckBox;

	public PhoneRegisterView(CMMMainActivity activity) {
		super(activity);
	}

	/** 打开用户协议，及隐私协议 */
	private void openAgreement(Object data, String title) {
		// The task result is taken to be the agreement HTML; the title, the content and the HTML
		// type go into the shared navigator params before the web view is pushed to read them.
		String htmlData = (String) data;
		SubViewNavigator.putParam(ExtraKeys.webviewTitleKey, title);
		SubViewNavigator.putParam(ExtraKeys.webviewContentKey, htmlData);
		SubViewNavigator.putParam(ExtraKeys.webviewTypeKey, WebViewTypeEnum.HTML);
		getDataStore().pushView(SubViewEnum.WEBVIEW);
	}

	@Override
	final void initView() {
		contentView = inflater.inflate(R.layout.phone_register_view, null);

		privacyLink = (TextView) contentView.findViewById(R.id.privacy_link);
		userAgreementLink = (TextView) contentView.findViewById(R.id.user_agreement_link);
		agreementCheckBox = (CheckBox) contentView.findViewById(R.id.agreement_check_box);

		nextButton = (Button) contentView.findViewById(R.id.next_button);
		clearButton = (ImageView) contentView.findViewById(R.id.clear_button);
		// Stays hidden until PhoneEchoWatcher sees text in the phone input.
		clearButton.setVisibility(View.INVISIBLE);
		phoneInput = (EditText) contentView.findViewById(R.id.phone_input);
		phoneEcho = (EditText) contentView.findViewById(R.id.phone_echo);

		nextButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		privacyLink.setOnClickListener(this);
		userAgreementLink.setOnClickListener(this);

		// The echo field gets the formatter and the input gets the mirror, so the input keeps the
		// raw digits while the echo field shows them in spaced groups.
		phoneEcho.addTextChangedListener(new PhoneFormatWatcher(this));
		phoneInput.addTextChangedListener(new PhoneEchoWatcher(this));

	}

	@Override
	public void onError(WebException we) {
		AppUtils.showToast(activity, we.msg);
	}

	@Override
	public final void onNetworkError(WebException we) {
	}

	@Override
	public final void onSuccess(Object data, int tag) {
		if (tag == 0) {
			// PasswordLoginView reads this key first when it builds its masked number.
			SubViewNavigator.putParam(ExtraKeys.registerPhoneKey, phoneInput.getText().toString());
			// Reads the boolean "registered" flag from the "data" object of the response JSON.
			if (((WebResponse) data).data.getJSONObject("data").getBoolean("registered")) {
				getDataStore().pushView(SubViewEnum.LOGIN);
			} else {
				getDataStore().pushView(SubViewEnum.SETPASSWORD);
			}
		}

		// 获取用户协议
		if (tag == USER_AGREEMENT_TAG) {
			openAgreement(data, "用户使用协议");
		}
		// 获取隐私协议
		if (tag == PRIVACY_AGREEMENT_TAG) {
			openAgreement(data, "隐私协议");
		}

	}

	@Override
	public void setupTitleBar() {
		if (SubViewNavigator.getParam(ExtraKeys.loginTimeOutKey) != null) {
			// The timeout flag is read and then reset to false, so a later setup of this view
			// reads false and turns returnToTab off again.
			this.returnToTab = (Boolean) SubViewNavigator.getParam(ExtraKeys.loginTimeOutKey);
		}
		SubViewNavigator.putParam(ExtraKeys.loginTimeOutKey, false);
		activity.hideTitleBar();
		super.setupTitleBar();
	}

	@Override
	public String getTitle() {
		return "填写手机号码";
	}

	/** 根据标记，在释放页面时切换至第二个选项卡 */
	@Override
	public final void onRelease() {
		if (this.returnToTab) {
			activity.selectTab(BottomTab.TabEnum.TAB2);
		}
		super.onRelease();
	}

	@Override
	public final boolean isArrowVisible() {
		return false;
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();

		if (viewId == R.id.next_button) {// 单击事件，下一步
			// The checks run in this order: empty, then format, then agreement. The first one that
			// fails shows its toast and returns without sending a request.
			if (TextUtils.isEmpty(phoneInput.getText().toString())) {
				AppUtils.showToast(activity, "请输入电话号码！");
				return;
			}

			if (!StringUtils.isMobileNumber(phoneInput.getText().toString())) {
				AppUtils.showToast(activity, "请输入正确的电话号码！");
				return;
			}
			//检测是否勾选使用协议
			if(!agreementCheckBox.isChecked()) {
				AppUtils.showToast(activity, "请勾选星辰理财使用协议！");
				return;
			}
			IsRegisteredTask task = new IsRegisteredTask(activity, true, false, "正在努力加载数据", this);
			task.setTag(0);
			// Spaces around the number are trimmed before it is sent.
			task.execute(new RequestParameter[] {
					new RequestParameter("mobile", phoneInput.getText().toString().trim()) });
		}

		// 清空手机号码输入框
		if (viewId == R.id.clear_button) {
			phoneInput.setText("");
		}
		/** 用户服务协议点击事件 */
		if (viewId == R.id.user_agreement_link) {
			RegisterAgreementTask task = new RegisterAgreementTask(activity, true, false, "数据加载中...", this);
			task.setTag(USER_AGREEMENT_TAG);
			// The agreement tasks take no parameters; their result comes back in onSuccess under
			// this tag.
			task.execute(new RequestParameter[0]);
		}
		/** 隐私协议点击事件 */
		if (viewId == R.id.privacy_link) {
			PrivateAgreementTask task = new PrivateAgreementTask(activity, true, false, "数据加载中...", this);
			task.setTag(PRIVACY_AGREEMENT_TAG);
			task.execute(new RequestParameter[0]);
		}
	}
}
