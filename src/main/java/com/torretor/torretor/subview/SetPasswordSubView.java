/*
 * Second step of password recovery: the user enters a new password twice and submits it with the
 * phone number and code that ForgetPasswordSubView left in the data store. setupTitleBar loads
 * those two values. doSubmit checks the fields and calls WebTaskLauncher.setNewPassword with this
 * view as the callback, and onSuccess reports success and leaves. The back buttons pop only this
 * view.
 */
package com.torretor.torretor.subview;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.request.WebTaskLauncher;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.util.ExtraKeys;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;

public final class SetPasswordSubView extends BaseSubView implements
		OnClickListener, WebRequestCallback {

	private Button submitButton;
	private EditText newPasswordField;
	private EditText confirmPasswordField;
	/**
	 * This field and mobile are both filled from data-store parameters in setupTitleBar, not in
	 * initView.
	 */
	private String verifyCode;
	private String mobile;

	public SetPasswordSubView(CMMMainActivity activity) {
		super(activity);
	}

	@Override
	final void initView() {
		this.contentView = this.inflater.inflate(
				R.layout.activity_setpassword, null);
		this.newPasswordField = (EditText) this.contentView
				.findViewById(R.id.new_pwd);
		this.confirmPasswordField = (EditText) this.contentView
				.findViewById(R.id.repeat_pwd);
		this.submitButton = (Button) this.contentView
				.findViewById(R.id.reset_pwd_btn);
		this.contentView.findViewById(R.id.title_back_ima)
				.setOnClickListener(this);
		this.contentView.findViewById(R.id.title_back_lin)
				.setOnClickListener(this);
		this.submitButton.setOnClickListener(this);
	}

	@Override
	public final void onSuccess(Object result, int tag) {
		// Any success counts as the reset, whatever the tag.
		AppUtils.showToast(this.activity, "设置成功！");
		// popView runs twice, one level more than the back buttons use.
		this.getDataStore().popView();
		this.getDataStore().popView();
	}

	private void doSubmit() {
		if (TextUtils.isEmpty(this.newPasswordField.getText().toString())) {
			AppUtils.showToast(this.activity, "请输入登录密码！");
			return;
		}

		if (TextUtils
				.isEmpty(this.confirmPasswordField.getText().toString())) {
			AppUtils.showToast(this.activity, "请再次输入登录密码！");
			return;
		}

		// The length counts characters of the new password: 5 or 13 characters are rejected, and 6
		// through 12 pass.
		if (this.newPasswordField.length() < 6
				|| this.newPasswordField.length() > 12) {
			AppUtils.showToast(this.activity, "密码长度在6-12位之间！");
			return;
		}

		// The match is tested last, so a confirm field that passes also meets the length rule.
		if (!this.newPasswordField.getText().toString()
				.equals(this.confirmPasswordField.getText().toString())) {
			AppUtils.showToast(this.activity, "两次输入的密码不一致！");
			return;
		}

		// The confirm text is sent; by this point it equals the new password.
		WebTaskLauncher.setNewPassword(this.activity, "正在加载数据", this,
				this.mobile, this.confirmPasswordField.getText().toString(),
				this.verifyCode);
	}

	@Override
	public final void onError(WebException exception) {
		AppUtils.showToast(this.activity, exception.msg);
	}

	@Override
	public final void onNetworkError(WebException exception) {
	}

	@Override
	public final void setupTitleBar() {
		// Read on each title-bar setup, so the most recently stored values are used.
		this.verifyCode = (String) this.getDataStore().getParam(
				ExtraKeys.forgetLoginCodeKey);
		this.mobile = (String) this.getDataStore().getParam(
				ExtraKeys.forgetLoginPhoneKey);
		super.setupTitleBar();
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_back_lin:
		case R.id.title_back_ima:
			this.getDataStore().popView();
			break;
		case R.id.reset_pwd_btn:
			this.doSubmit();
			break;

		}

	}

	@Override
	public final String getTitle() {
		return null;
	}
}
