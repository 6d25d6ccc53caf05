/*
 * Payment password entry screen built from the pay_password_view layout. Its password field is
 * read by PayPasswordConfirmListener when the confirm button is clicked. The back button it
 * supplies pops the view.
 */
package com.torretor.torretor.subview;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;

/**
 * 输入支付密码页面
 */
public final class PayPasswordView extends BaseSubView {

	/**
	 * Package-visible so the confirm listener can read the typed password.
	 */
	EditText passwordInput;
	private Button confirmButton;

	public PayPasswordView(CMMMainActivity activity) {
		super(activity);
	}

	@Override
	final void initView() {
		contentView = inflater.inflate(R.layout.pay_password_view, null);
		passwordInput = (EditText) contentView.findViewById(R.id.password_input);
		confirmButton = (Button) contentView.findViewById(R.id.confirm_button);
		/** 确认按钮事件监听 */
		confirmButton.setOnClickListener(new PayPasswordConfirmListener(this));
	}

	@Override
	public String getTitle() {
		return "输入支付密码";
	}

	@Override
	public void setupTitleBar() {
		super.setupTitleBar();
	}

	@Override
	public View.OnClickListener getLeftButtonListener() {
		return new PayPasswordBackListener(this);
	}

	@Override
	public String getLeftButtonText() {
		return "返回";
	}
}
