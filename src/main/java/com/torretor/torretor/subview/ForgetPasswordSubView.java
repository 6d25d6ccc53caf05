/*
 * First step of password recovery: the user enters a phone number, requests a verification code,
 * then enters the code to move on. A valid number starts SendBackPassCodeTask. On success, the
 * send button is disabled and CountdownHandler starts; the handler shares countdownSeconds,
 * tickMessage and sendCodeButton with this view and re-enables the button when the count runs out.
 * Moving on stores the phone and code as data-store parameters, which the next screen reads back
 * under the same ExtraKeys.
 */
package com.torretor.torretor.subview;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.util.ExtraKeys;
import com.torretor.torretor.util.StringUtils;
import com.torretor.torretor.webservice.RequestParameter;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webtask.SendBackPassCodeTask;

public final class ForgetPasswordSubView extends BaseSubView implements
		OnClickListener, WebRequestCallback {

	private Button nextButton;
	private EditText phoneField;
	private EditText codeField;
	Button sendCodeButton;
	/**
	 * Tag of the send-code request; onSuccess acts only on a response that carries it.
	 */
	private final int successCode = 0;
	/**
	 * The message what value that the countdown handler reacts to.
	 */
	int tickMessage = 1;
	private int actionTag = 2;
	/**
	 * Seconds left before the code can be requested again; reset to 60 on each successful send and
	 * counted down by the handler.
	 */
	int countdownSeconds = 60;
	Handler handler;

	public ForgetPasswordSubView(CMMMainActivity activity) {
		super(activity);
		// Created with no looper argument, so the handler binds to the thread that runs the
		// constructor.
		this.handler = new CountdownHandler(this);
	}

	@Override
	final void initView() {
		this.contentView = this.inflater.inflate(
				R.layout.activity_forgetpassword, null);
		this.sendCodeButton = (Button) this.contentView
				.findViewById(R.id.forget_sentcode_btn);
		this.phoneField = (EditText) this.contentView
				.findViewById(R.id.forget_phone_ed);
		this.codeField = (EditText) this.contentView
				.findViewById(R.id.forget_code_ed);
		this.nextButton = (Button) this.contentView
				.findViewById(R.id.forget_next_btn);
		this.contentView.findViewById(R.id.title_back_ima)
				.setOnClickListener(this);
		this.contentView.findViewById(R.id.title_back_lin)
				.setOnClickListener(this);
		this.sendCodeButton.setOnClickListener(this);
		this.nextButton.setOnClickListener(this);
	}

	@Override
	public final void onSuccess(Object object, int tag) {
		if (tag == successCode) {
			AppUtils.showToast(this.activity, "验证码已发送！");
			this.sendCodeButton.setEnabled(false);
			this.countdownSeconds = 60;
			// The first tick comes one second later, so the label starts at 59 seconds.
			this.handler.sendEmptyMessageDelayed(tickMessage, 1000);
		}
	}

	@Override
	public final void onError(WebException exception) {
		AppUtils.showToast(this.activity, exception.msg);
	}

	@Override
	public final void onNetworkError(WebException exception) {
	}

	private void sendCode() {
		if (TextUtils.isEmpty(this.phoneField.getText().toString())) {
			AppUtils.showToast(this.activity, "请输入手机号码");
			return;
		}
		if (!StringUtils.isMobileNumber(this.phoneField.getText().toString())) {
			AppUtils.showToast(this.activity, "请输入正确的的手机号码");
			return;
		}

		String mobile = this.phoneField.getText().toString();

		SendBackPassCodeTask task = new SendBackPassCodeTask(this.activity,
				true, false, "正在加载数据", this);
		task.setTag(successCode);
		task.execute(new RequestParameter("mobile", mobile));
	}

	private void doNext() {
		if (TextUtils.isEmpty(this.codeField.getText().toString())) {
			AppUtils.showToast(this.activity, "请输入验证码");
			return;
		}
		// Only the code is required here; both texts are stored as typed before the next view is
		// pushed.
		this.getDataStore().putParam(ExtraKeys.forgetLoginPhoneKey,
				this.phoneField.getText().toString());
		this.getDataStore().putParam(ExtraKeys.forgetLoginCodeKey,
				this.codeField.getText().toString());
		this.getDataStore().pushView(SubViewEnum.FORGETPWDANDSETPWD);
	}

	@Override
	public final String getTitle() {
		return null;
	}

	@Override
	public final void onClick(View view) {
		int id = view.getId();
		if (id == R.id.forget_sentcode_btn) {
			this.sendCode();
		}
		if (id == R.id.forget_next_btn) {
			this.doNext();
		}
		if (view.getId() == R.id.title_back_lin
				|| view.getId() == R.id.title_back_ima) {
			this.getDataStore().popView();
		}
	}
}
