/*
 * Screen for setting a new login password. setupTitleBar reads the account and token from the data
 * store params. The submit listener sends both of them along with the new password. A success
 * toasts and pops two views, errors show a centered toast, and network errors show nothing.
 */
package com.torretor.torretor.subview;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.util.ExtraKeys;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;

public final class SetLoginPasswordSubView extends BaseSubView implements
		WebRequestCallback {

	private Button submitButton;
	EditText newPasswordInput;
	EditText confirmPasswordInput;
	/**
	 * Assigned in setupTitleBar, so the title bar must be set up before submit is tapped.
	 */
	String account;
	String token;

	public SetLoginPasswordSubView(CMMMainActivity activity) {
		super(activity);
	}

	@Override
	public String getTitle() {
		return "设置登录密码";
	}

	@Override
	void initView() {
		contentView = inflater.inflate(R.layout.subview_set_login_pass, null);

		newPasswordInput = (EditText) contentView
				.findViewById(R.id.text_new_password);
		confirmPasswordInput = (EditText) contentView
				.findViewById(R.id.text_confirm_password);
		submitButton = (Button) contentView.findViewById(R.id.button_submit);

		submitButton
				.setOnClickListener(new SetLoginPasswordSubmitListener(this));
	}

	@Override
	public void setupTitleBar() {
		// Read before the base setup, and again each time the title bar is set up.
		account = (String) getDataStore().getParam(ExtraKeys.phoneNumKey);
		token = (String) getDataStore().getParam(ExtraKeys.findPwdBackCodeKey);
		super.setupTitleBar();
	}

	@Override
	public View.OnClickListener getLeftButtonListener() {
		return new SetLoginPasswordCancelListener(this);
	}

	@Override
	public String getLeftButtonText() {
		return "取消";
	}

	@Override
	public void onError(WebException e) {
		AppUtils.showCenteredToast(activity, e.msg);
	}

	@Override
	public void onNetworkError(WebException e) {

	}

	@Override
	public void onSuccess(Object result, int requestWhat) {
		// This runs for any success, whatever requestWhat is. The two popView calls also leave the
		// screen beneath this one.
		AppUtils.showCenteredToast(activity, "重置密码成功");
		// 连续返回两个页面
		getDataStore().popView();
		getDataStore().popView();
	}

}
