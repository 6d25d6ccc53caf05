/*
 * Screen for resetting the pay password. Taps on the two password fields open a popup keyboard
 * that edits only the tapped field. The send-code and submit listeners start web requests tagged 0
 * and 1, and onSuccess tells their replies apart by that tag. A reply tagged 0 starts the button
 * countdown, and one tagged 1 closes the screen. The package-private fields are read and written
 * directly by those listeners and by the countdown handler.
 */
package com.torretor.torretor.subview;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.widge.KeyboardPopup;

public final class PayPasswordSubView extends BaseSubView implements View.OnClickListener,
		WebRequestCallback {

	/**
	 * Equals the tag SendCodeListener sets on its task.
	 */
	private final int CODE_SEND_CODE = 0;//发送验证码
	/**
	 * Equals the tag PayPasswordSubmitListener sets; a success with it closes this view.
	 */
	private final int CODE_RESET_SUCCESS = 1;//重置支付密码成功
	
	EditText payPasswordAgainInput;
	EditText payPasswordInput;
	EditText idCardInput;
	EditText codeInput;
	private Button submitButton;
	Button sendCodeButton;
	private View keyboardAnchor;
	KeyboardPopup keyboard;

	public PayPasswordSubView(CMMMainActivity activity) {
		super(activity);
	}

	@Override
	public String getTitle() {
		return "重置支付密码";
	}

	@Override
	void initView() {
		contentView = inflater.inflate(R.layout.subview_pay_password, null);
		keyboardAnchor = contentView.findViewById(R.id.layout_keyboard_anchor);
		keyboard = new KeyboardPopup();
		payPasswordAgainInput = (EditText) contentView.findViewById(R.id.input_pay_password_again);
		payPasswordInput = (EditText) contentView.findViewById(R.id.input_pay_password);
		idCardInput = (EditText) contentView.findViewById(R.id.input_id_card);
		codeInput = (EditText) contentView.findViewById(R.id.input_code);
		submitButton = (Button) contentView.findViewById(R.id.button_submit);
		sendCodeButton = (Button) contentView.findViewById(R.id.send_code_button);

		submitButton.setOnClickListener(new PayPasswordSubmitListener(this));
		// The code field has no click handler; focusing it hides the popup keyboard instead.
		codeInput.setOnFocusChangeListener(new CodeFocusListener(this));
		sendCodeButton.setOnClickListener(new SendCodeListener(this));
		payPasswordInput.setOnClickListener(this);
		payPasswordAgainInput.setOnClickListener(this);
	}

	@Override
	public void setupTitleBar() {
		super.setupTitleBar();
	}

	@Override
	public View.OnClickListener getLeftButtonListener() {
		return new PayPasswordSubViewBackListener(this);
	}

	@Override
	public String getLeftButtonText() {
		return "返回";
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.input_pay_password) {
			// The system keyboard is hidden before the popup is shown. The int argument is
			// integer-divided before doubling, so a height of 1920 gives 384 * 2 = 768.
			activity.hideKeyboard();
			keyboard.show(this.activity, this.keyboardAnchor, this.payPasswordInput, AppUtils.getScreenHeight(this.activity) / 5 * 2,
					new PasswordKeyboardListener(this));
		}
		if (id == R.id.input_pay_password_again) {
			activity.hideKeyboard();
			keyboard.show(this.activity, this.keyboardAnchor, this.payPasswordAgainInput, AppUtils.getScreenHeight(this.activity) / 5 * 2,
					new PasswordAgainKeyboardListener(this));
		}
	}

	Handler countdownHandler = new PayPasswordCountdownHandler(this);
	int countdownWhat = 1;
	private int CODE_RESET_PAY = 2;
	int countdownSeconds = 60;                  //总倒数时间, 秒

	@Override
	public void onError(WebException e) {
		AppUtils.showToast(activity, e.msg);
	}

	@Override
	public void onNetworkError(WebException e) {

	}

	@Override
	public void onSuccess(Object result, int requestWhat) {
		if (requestWhat == CODE_SEND_CODE) {
			// 成功发送验证码
			AppUtils.showToast(activity, "验证码已发送！");
			// 发送验证码成功，就开始倒计时。
			// 点击获取验证码的按钮不可用，并在里面显示剩余时间，1s 更新一次。
			sendCodeButton.setEnabled(false);
			// Resetting before posting makes a repeated send restart from 60. The first decrement
			// comes one second later, so the button stays disabled with its old text until then.
			countdownSeconds = 60;
			countdownHandler.sendEmptyMessageDelayed(countdownWhat, 1000);
		}
		if (requestWhat == CODE_RESET_SUCCESS) {
			AppUtils.showToast(activity, "支付密码已重置成功！");
			getDataStore().popView();
		}
	}
	
	@Override
	public void onRelease() {
		// The popup is dismissed before the base release runs.
		keyboard.dismiss();
		super.onRelease();
	}
}
