/*
 * Form for setting a six-digit pay password, entered twice. Two watchers limit the field lengths,
 * and onClick validates the fields and sends SetPayPassTask. onSuccess pops the form and, unless
 * isFormAccount is set, pushes the next step based on hasAccountKey. isFormAccount is read in
 * setupTitleBar, so that must run before a success for the flag to take effect.
 */
package com.torretor.torretor.subview;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;
import com.torretor.torretor.R;
import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.util.ExtraKeys;
import com.torretor.torretor.webservice.RequestParameter;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webtask.SetPayPassTask;
import com.torretor.torretor.widge.KeyboardPopup;

public final class SetPayPasswordView extends BaseSubView implements
		View.OnClickListener, WebRequestCallback
{
	/**
	 * Tag of the one request this view sends; onSuccess acts only on responses with this tag.
	 */
	private final int defaultMode = 0;
	private KeyboardPopup keyboard;
	private View formView;
	/**
	 * Package-private so that the watchers can trim these fields and move focus between them.
	 */
	EditText passwordInput;
	EditText confirmInput;
	private Button submitButton;
	/**
	 * Defaults to false, so without the param a success continues to the next screen.
	 */
	private boolean isFormAccount;

	public SetPayPasswordView(CMMMainActivity activity) {
		super(activity);
	}

	@Override
	final void initView()
	{
		// Umeng analytics event, counted each time the view is initialised.
		MobclickAgent.onEvent(this.activity, "userSetPayPwd");
		this.contentView = inflater.inflate(R.layout.set_pay_password, null);
		this.formView = this.contentView.findViewById(R.id.spp_form);
		this.keyboard = new KeyboardPopup();
		this.submitButton = (Button) this.contentView
				.findViewById(R.id.spp_submit);
		this.passwordInput = ((EditText) this.contentView.findViewById(R.id.spp_password));
		this.confirmInput = ((EditText) this.contentView.findViewById(R.id.spp_confirm));
		this.submitButton.setOnClickListener(this);
		this.passwordInput.addTextChangedListener(new PayPasswordWatcher(this));
		this.confirmInput.addTextChangedListener(new ConfirmPasswordWatcher(
				this));
	}

	@Override
	public final void onError(WebException e)
	{
		AppUtils.showToast(this.activity, e.msg);
	}

	/**
	 * Network errors are ignored and show no message.
	 */
	@Override
	public final void onNetworkError(WebException e)
	{
	}

	@Override
	public final void onSuccess(Object result, int tag)
	{
		if (tag == this.defaultMode)
		{
			getDataStore().popView();
			if (!this.isFormAccount) {
				// Unboxes a Boolean, so hasAccountKey must be set here; null would throw. false
				// leads to OPENCHANNELACCOUNT and true to TENDERINPUTMONEY.
				if (!(Boolean) getDataStore().getParam(ExtraKeys.hasAccountKey))
					getDataStore().pushView(SubViewEnum.OPENCHANNELACCOUNT);
				else
					getDataStore().pushView(SubViewEnum.TENDERINPUTMONEY);
			}
		}
	}

	@Override
	public final String getTitle()
	{
		return "\u8bbe\u7f6e\u652f\u4ed8\u5bc6\u7801";
	}

	@Override
	public final View.OnClickListener getLeftButtonListener()
	{
		return new SetPayPasswordBackListener(this);
	}

	@Override
	public final String getLeftButtonText()
	{
		return "\u8fd4\u56de";
	}

	@Override
	public final void setupTitleBar()
	{
		// Set only when the param is present; otherwise the field keeps its previous value.
		if (getDataStore().getParam("is_form_acount") != null)
			this.isFormAccount = ((Boolean) getDataStore().getParam("is_form_acount")).booleanValue();
		super.setupTitleBar();
	}

	@Override
	public final void onRelease()
	{
		super.onRelease();
		// Releases the keyboard popup through a static call, after the base class has released.
		KeyboardPopup.release();
	}

	@Override
	public final void onClick(View v)
	{
		// Checks in order: empty password, empty confirmation, then mismatch. The first failure
		// shows a toast and stops, and the request is sent only when all checks pass.
		if (v.getId() == R.id.spp_submit)
			if (TextUtils.isEmpty(this.passwordInput.getText().toString()))
				AppUtils.showToast(this.activity, "\u60c5\u8f93\u5165\u652f\u4ed8\u5bc6\u7801\uff01");
			else if (TextUtils.isEmpty(this.confirmInput.getText().toString()))
				AppUtils.showToast(this.activity, "\u60c5\u518d\u6b21\u8f93\u5165\u652f\u4ed8\u5bc6\u7801\uff01");
			else if (!this.passwordInput.getText().toString()
					.equals(this.confirmInput.getText().toString()))
				AppUtils.showToast(this.activity, "\u4e24\u6b21\u8f93\u5165\u7684\u652f\u4ed8\u5bc6\u7801\u4e0d\u4e00\u81f4\uff01");
			else
			{
				String password = this.passwordInput.getText().toString();
				SetPayPassTask task = new SetPayPassTask(this.activity, true, false, "\u6b63\u5728\u52a0\u8f7d\u6570\u636e", this);
				task.setTag(defaultMode);
				// The two fields were checked equal, so the same value fills both parameters.
				task.execute(new RequestParameter[] { new RequestParameter("password", password), 
					new RequestParameter("passwordAgain", password) });
			}
	}
}
