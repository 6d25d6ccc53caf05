/*
 * Shows the account center: it inflates the account layout, wires every row to one click handler
 * and, each time the title bar is set up, reads the user info from the data store, starts a points
 * query and fills in the name, the pay-password label and a masked bank card. The points result
 * comes back through onSuccess, matched by integralTaskTag. Clicks route by view id either to
 * other sub-views pushed on the data store or to the pattern-password and bank-card activities.
 * Several branches read userInfo, which only setupTitleBar assigns. The static
 * pendingIdentityCheck flag makes the next setupTitleBar jump straight to identity confirmation
 * instead.
 */
package com.torretor.torretor.subview;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torretor.torretor.BindBankCardActivity;
import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.PatternLoginActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.UserInfo;
import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.util.ExtraKeys;
import com.torretor.torretor.util.UserPrefs;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebResponse;
import com.torretor.torretor.webtask.MyIntegralTask;
import com.torretor.torretor.widge.SettingItemView;

/**
 * 账户中心
 */
public final class AccountView extends BaseSubView implements View.OnClickListener,
		WebRequestCallback {

	/** 是否去认证信息标识 **/
	public static boolean pendingIdentityCheck = false;
	/** 用户信息 **/
	private UserInfo userInfo;
	/** 积分管理 **/
	private SettingItemView integralItem;
	/** 修改支付密码 **/
	private SettingItemView payPasswordItem;
	/** 修改登陆密码 **/
	private SettingItemView passwordItem;
	/** 修改图案密码开关 **/
	private ImageView gestureToggle;
	/** 身份认证 **/
	private SettingItemView identityItem;
	/** 账户 **/
	private TextView accountLabel;
	/** 姓名 **/
	private TextView nameText;
	/** 银行 **/
	private TextView bankText;
	/** 卡号 **/
	private TextView cardText;
	/** 安全设置身份认证布局 **/
	private RelativeLayout identityRow;
	/** 任务标志位 **/
	private final int integralTaskTag = 3;
	/** 图案密码开关标识（initView 在父类构造时赋值，故不设初值） **/
	private boolean gestureEnabled;
	/** 标度 **/
	private float scale = 0.0f;

	public AccountView(CMMMainActivity activity) {
		super(activity);
	}

	@Override
	final void initView() {
		// Records an analytics event each time the view is built.
		MobclickAgent.onEvent(activity, "howPersonalInfo");

		// The layout is inflated with no parent, and contentView must be set before any
		// findViewById call below.
		contentView = inflater.inflate(R.layout.subview_account, null);
		integralItem = (SettingItemView) contentView.findViewById(R.id.integral);
		contentView.findViewById(R.id.accountview_resetgesturepw)
				.setOnClickListener(this);
		accountLabel = (TextView) contentView
				.findViewById(R.id.accountview_accountAot);
		nameText = (TextView) contentView
				.findViewById(R.id.accountview_nameText);
		bankText = (TextView) contentView
				.findViewById(R.id.accountview_bankText);
		cardText = (TextView) contentView
				.findViewById(R.id.accountview_cardText);

		identityRow = (RelativeLayout) contentView
				.findViewById(R.id.account_secutiry_top_row);
		// This row, the identity item and the login password item all lead to the same identity
		// check in onClick.
		identityRow.setOnClickListener(this);
		passwordItem = (SettingItemView) contentView
				.findViewById(R.id.accountview_password);
		identityItem = (SettingItemView) contentView
				.findViewById(R.id.accountview_identity);
		contentView.findViewById(R.id.accountview_changeloginpassword)
				.setOnClickListener(this);
		payPasswordItem = (SettingItemView) contentView
				.findViewById(R.id.accountview_paypwd);
		payPasswordItem.setOnClickListener(this);
		gestureToggle = (ImageView) contentView
				.findViewById(R.id.accountview_gesturestate);
		passwordItem.setOnClickListener(this);
		identityItem.setOnClickListener(this);
		gestureToggle.setOnClickListener(this);
		integralItem.setOnClickListener(this);

		// 图案密码开关 true 为开
		gestureEnabled = UserPrefs.isPatternPwdEnabled(activity);
		// The toggle image mirrors the stored preference; onClick flips gestureEnabled and this
		// image together so they stay in step.
		if (gestureEnabled) {
			gestureToggle.setBackgroundResource(R.drawable.my_open);
		} else {
			gestureToggle.setBackgroundResource(R.drawable.my_close);
		}

		contentView.findViewById(R.id.accountview_account_bindcard)
				.setOnClickListener(this);
		// Clears any pending identity redirect, so a freshly built view loads the account data on
		// its first setupTitleBar.
		pendingIdentityCheck = false;
	}

	@Override
	public void onNetworkError(WebException exc) {

	}

	@Override
	public void onSuccess(Object data, int tag) {
		// Only the points query carries tag 3; any other result is ignored.
		if (tag == integralTaskTag) {
			WebResponse webResponse = (WebResponse) data;
			// Reads data.customerScore.availableScore from the response JSON and shows it as the
			// value text of the points row.
			String availableScore = webResponse.data.getJSONObject("data")
					.getJSONObject("customerScore").getString("availableScore");
			integralItem.setValueText(availableScore);
		}

	}

	@Override
	public void onError(WebException exc) {
		// Shows the server's message as a toast; nothing on the screen is reset.
		AppUtils.showToast(activity, exc.msg);
	}

	/*
	 * 导航设置：标题
	 */
	@Override
	public String getTitle() {
		return "账户中心";
	}

	/*
	 * 导航设置：按钮显示
	 */
	@Override
	public void setupTitleBar() {

		// Any exception here, such as a missing userInfo or a card number shorter than four
		// characters, is printed and swallowed, and super.setupTitleBar() is then skipped.
		try {

			if (pendingIdentityCheck) {

				// The flag is cleared before pushing so the redirect happens once; the account
				// data is not loaded on this pass.
				pendingIdentityCheck = false;
				getDataStore().pushView(SubViewEnum.IDENTITYCONFIRM);

			} else {

				// userInfo is read again from the data store on every pass, and onClick later uses
				// it.
				userInfo = (UserInfo) getDataStore().getParam(
						ExtraKeys.userInfoKey);
				// The result of this points query is handled in onSuccess, matched by the tag set
				// next.
				MyIntegralTask integralTask = new MyIntegralTask(activity, true,
						false, "正在加载数据", this);
				integralTask.setTag(integralTaskTag);
				integralTask.execute();
				accountLabel.setText("账户");
				// A null realName leaves the name text as it was.
				if (userInfo.realName != null) {
					nameText.setText(userInfo.realName);
				}
				if (userInfo.hasPayPassword) {
					payPasswordItem.setValueText("修改交易密码");
				}
				// 判断是否绑定银行卡
				if (userInfo.cardNumber != null && userInfo.identityVerified) {

					bankText.setText(userInfo.bankName);
					// Masks the card as its first four characters, eight asterisks and its last
					// four, whatever its length; for example, 6222000011112222 becomes
					// 6222********2222.
					cardText.setText(userInfo.cardNumber.substring(0, 4) + "********"
							+ userInfo.cardNumber.substring(userInfo.cardNumber.length() - 4, userInfo.cardNumber.length()));
				}
			}
			super.setupTitleBar();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 导航设置：返回键监听
	 */
	@Override
	public View.OnClickListener getLeftButtonListener() {
		return new BackClickListener2(this);
	}

	/*
	 * 导航设置：返回键文字
	 */
	@Override
	public String getLeftButtonText() {
		return "返回";
	}

	@Override
	public void onClick(View v) {

		// Errors, including a null userInfo when setupTitleBar has not filled it, are printed and
		// the click is dropped.
		try {
			switch (v.getId()) {

			// All three ids share one branch: verified users get a toast, and the rest are sent to
			// identity confirmation.
			case R.id.accountview_identity:// 身份认证
			case R.id.accountview_password:// 登陆密码
			case R.id.account_secutiry_top_row:
				if (userInfo.identityVerified) {
					AppUtils.showToast(activity, "您已经进行了身份认证！");
				} else {
					getDataStore().pushView(SubViewEnum.IDENTITYCONFIRM);
				}
				break;
			case R.id.accountview_changeloginpassword:// 登录密码
				getDataStore().pushView(SubViewEnum.CHANGELOGINPASSWORDGETCODE);
				break;
			case R.id.accountview_paypwd: // 修改支付密码
				// 是否设置过支付密码
				if (userInfo.hasPayPassword) {

					getDataStore().pushView(SubViewEnum.RESETPAYPASSWORD);
				} else {

					// Sets a flag showing that the pay-password setup was reached from this
					// screen, before pushing that view.
					getDataStore().putParam("is_form_acount", true);
					getDataStore().pushView(SubViewEnum.PAYPASSWORD);
				}
				break;

			case R.id.accountview_gesturestate: // 图案 on / off

				// The new state is shown and saved before the stored pattern is checked, so it is
				// kept even if the user then leaves the setup screen.
				gestureEnabled = !gestureEnabled;
				if (gestureEnabled) {
					gestureToggle.setBackgroundResource(R.drawable.my_open);
				} else {
					gestureToggle.setBackgroundResource(R.drawable.my_close);
				}
				UserPrefs.saveTogglePatternPwd(activity, gestureEnabled);
				// 当去开启手势密码如果没有设置密码则需要设置手势密码
				String patternPwd = UserPrefs.getPatternLoginPwd(activity);
				// Switched on with no stored pattern, PatternLoginActivity opens in set mode with
				// request code 200.
				if (gestureEnabled && TextUtils.isEmpty(patternPwd)) {
					// Also sets isGoToSetPatternPwdKey in the data store, as the reset branch
					// below does.
					getDataStore().putParam(ExtraKeys.isGoToSetPatternPwdKey, true);
					Intent gotoSetPwd = new Intent();
					gotoSetPwd.setClass(activity, PatternLoginActivity.class);
					gotoSetPwd.putExtra("is_set_password", true);
					activity.startActivityForResult(gotoSetPwd, 200);
				}
				break;
			case R.id.accountview_resetgesturepw:// 修改图案手势密码
				// Opens the pattern screen in reset mode with a plain startActivity, so no result
				// comes back here.
				getDataStore().putParam(ExtraKeys.isGoToSetPatternPwdKey, true);
				Intent resetGoToIntent = new Intent(activity,
						PatternLoginActivity.class);
				resetGoToIntent.putExtra("is_reset_password", true);
				activity.startActivity(resetGoToIntent);
				break;

			case R.id.integral: // 积分
				getDataStore().pushView(SubViewEnum.MYGOOD);
				break;

			case R.id.accountview_account_bindcard: // 绑定银行卡
				// Binding a card needs identity verification first; unverified users go to
				// identity confirmation instead.
				if (!userInfo.identityVerified) {
					getDataStore().pushView(SubViewEnum.IDENTITYCONFIRM);
				} else {
					activity.startActivity(new Intent(activity,
							BindBankCardActivity.class));
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
