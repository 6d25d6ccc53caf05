/*
 * Recharge screen that moves a top-up through tagged web requests, each reply re-entering
 * onSuccess by tag. Setting up the title bar loads the bank cards and preselects the first one.
 * The recharge button validates the input and asks PayWayTask how to pay. A WAP answer opens a web
 * page, whose outcome returns through onActivityResult. Any other answer requests a pay order,
 * which SecurePayer.pay handles with resultHandler. RechargeResultHandler then reports back with
 * tag RECHARGE_WHAT, whose success closes the screen.
 */
package com.torretor.torretor.subview;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.torretor.torretor.BindBankCardActivity;
import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.WebViewActivity;
import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.llpay.PayOrder;
import com.torretor.torretor.llpay.PayUtils;
import com.torretor.torretor.llpay.SecurePayer;
import com.torretor.torretor.model.ChoiceBankModel;
import com.torretor.torretor.request.WebTaskLauncher;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.webservice.RequestParameter;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebResponse;
import com.torretor.torretor.webtask.PayWayTask;
import com.torretor.torretor.webtask.RechargeRequestTask;
import com.torretor.torretor.widge.SmartImageView;

import java.util.List;

public final class RechargeSubView extends BaseSubView implements View.OnClickListener,
		WebRequestCallback {
	private EditText amountInput;
	/**
	 * These tags must match the setTag calls, including the literal 2 in RechargeResultHandler.
	 */
	private final int BANK_LIST_WHAT = 0;
	private final int PAY_ORDER_WHAT = 1;
	private final int RECHARGE_WHAT = 2;
	private final int PAY_WAY_WHAT = 3;
	/**
	 * Passed to SecurePayer.pay so that payment results reach RechargeResultHandler.
	 */
	private Handler resultHandler = new RechargeResultHandler(this);
	private TextView bindCardText;
	private TextView bankNameText;
	private SmartImageView bankIcon;
	private List<ChoiceBankModel> bankCards;
	/**
	 * Null until a card list with at least one card arrives; the recharge button refuses to
	 * proceed while it is null.
	 */
	private ChoiceBankModel selectedBank;
	private View bankCardLayout;

	public RechargeSubView(CMMMainActivity activity) {
		super(activity);
	}

	@Override
	void initView() {
		contentView = inflater.inflate(R.layout.subview_recharge, null);
		amountInput = (EditText) contentView.findViewById(R.id.input_amount);

		bindCardText = (TextView) contentView.findViewById(R.id.bind_card);
		bindCardText.setOnClickListener(this);

		bankCardLayout = contentView.findViewById(R.id.bank_card_info_form);
		bankCardLayout.setOnClickListener(this);

		bankIcon = (SmartImageView) contentView.findViewById(R.id.image_bank);
		bankNameText = (TextView) contentView.findViewById(R.id.text_bankname);

		contentView.findViewById(R.id.button_recharge).setOnClickListener(this);
	}

	@Override
	public String getTitle() {
		return "充值";
	}
	
	@Override
	public void setupTitleBar() {
		// Cards are reloaded every time the title bar is set up; the reply arrives as
		// BANK_LIST_WHAT.
		WebTaskLauncher.loadMyBankCards(activity, "正在加载数据", this, BANK_LIST_WHAT,"2");
		super.setupTitleBar();
	}

	@Override
	public View.OnClickListener getLeftButtonListener() {
		// Both title buttons use this view's onClick, which tells them apart by the left_button
		// and right_tv_btn ids.
		return this;
	}

	@Override
	public String getLeftButtonText() {
		return "返回";
	}

	@Override
	public View.OnClickListener getRightButtonListener() {
		return this;
	}

	@Override
	public String getRightButtonText() {
		return "充值记录";
	}

	@Override
	public void onError(WebException e) {
		AppUtils.showToast(activity, e.msg);
	}

	@Override
	public void onNetworkError(WebException e) {

	}

	@Override
	public void onSuccess(Object result, int requestWhat) {
		switch (requestWhat) {
		case BANK_LIST_WHAT:
			bankCards = (List<ChoiceBankModel>) result;
			// A null or empty list leaves the bind-card link showing and selectedBank unchanged.
			if (null != bankCards && bankCards.size() > 0) {
				selectedBank = bankCards.get(0);
				bindCardText.setVisibility(View.GONE);
				bankCardLayout.setVisibility(View.VISIBLE);
				bankNameText.setText(selectedBank.bankName);
				String card = selectedBank.bankCardNumber;
				// The label uses the card's last four digits, so "12345678" shows as "<bank>
				// 尾号为5678". Numbers shorter than four characters keep just the bank name.
				if (!TextUtils.isEmpty(card) && card.length() >= 4) {
					bankNameText.setText(String.format("%s 尾号为%s",
							selectedBank.bankName, card.substring(
									card.length() - 4, card.length())));
				}
				bankIcon.setImageUrl(selectedBank.bankPicPath);
			}
			break;
		case PAY_ORDER_WHAT:
			// The result arrives later through resultHandler, not from this call.
			if (result != null && result instanceof PayOrder) {
				PayOrder order = (PayOrder) result;
				String orderStr = PayUtils.toJsonString(order);
				boolean isPay = new SecurePayer().pay(orderStr, resultHandler,
						activity);
				Log.e("RechargeSubView", String.valueOf(isPay));
			}
			break;
		case RECHARGE_WHAT:
			// 提示一下充值成功。
			AppUtils.showToast(activity, "充值成功");
			getDataStore().popView();
			break;
		case PAY_WAY_WHAT:
			// 根据支付方式跳转网页支付或发起充值请求
			if (null != result && result instanceof WebResponse) {
				WebResponse response = (WebResponse) result;
				// payWay "WAP", compared in any case, opens a web page with request code 101,
				// which onActivityResult checks.
				JSONObject data = response.data.getJSONObject("data");
				String payWay = data.getString("payWay");
				String payWayLog = "支付方式：" + payWay;
				AppUtils.noop();
				if ("WAP".equalsIgnoreCase(payWay)) {
					String url = data.getString("url");
					String urlLog = "跳转到webView的URL:" + url;
					AppUtils.noop();
					Intent intent = new Intent(activity, WebViewActivity.class);
					intent.putExtra("url", url);
					activity.startActivityForResult(intent, 101);
				} else {
					// The amount is re-read from the field here, not taken from the value checked
					// on click. selectedBank was checked non-null before PayWayTask started.
					String amount = amountInput.getText().toString();
					String userBankCardId = selectedBank.bankId;
					RechargeRequestTask task = new RechargeRequestTask(activity, true, false,
							"正在加载数据", RechargeSubView.this);
					// This tag makes the reply re-enter onSuccess as a PayOrder.
					task.setTag(PAY_ORDER_WHAT);
					task.execute(new RequestParameter[] {
							new RequestParameter("productChannelId", "2"),
							new RequestParameter("userBankCardId", userBankCardId),
							new RequestParameter("amount", amount) });
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// WebViewPageClient answers RESULT_OK with result "Y" once the WAP page reaches the
		// recharge's end page: the recharge is over, its state is the backend's.
		if (requestCode == 101 && resultCode == Activity.RESULT_OK && "Y".equals(data.getStringExtra("result"))) {
			// Any other result leaves this screen open.
			getDataStore().popView();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_button:
			getDataStore().popView();
			break;
		case R.id.right_tv_btn:
			activity.hideKeyboard();
			getDataStore().pushView(SubViewEnum.RECHARGE_LIST);
			break;

		case R.id.bind_card:
			activity.startActivity(new Intent(activity,
					BindBankCardActivity.class));
			break;

		case R.id.button_recharge:
			if (null == selectedBank) {
				AppUtils.showToast(activity, "请先选择银行卡");
				return;
			}
			String amount = amountInput.getText().toString();
			if (TextUtils.isEmpty(amount)) {
				AppUtils.showToast(activity, "请输入充值金额");
				return;
			}
			// A card must be chosen, and the amount must be non-empty, parse as a Double and be at
			// least 50. "abc" fails parsing, "49.99" is refused and "50" passes.
			Double amountNum = 0d;
			try {
				amountNum = Double.valueOf(amount);
			} catch (Exception e) {
				AppUtils.showToast(activity, "请输入数字");
				return;
			}
			if (amountNum < 50) {
				AppUtils.showToast(activity, "充值金额必须大于等于50");
				return;
			}
			String userBankCardId = selectedBank.bankId;
			
			PayWayTask task = new PayWayTask(activity, true, false, "数据加载中...", this);
			task.setTag(PAY_WAY_WHAT);
			// The amount is sent as typed, for example "050.0", not as the parsed number.
			task.execute(new RequestParameter[] {
					new RequestParameter("userBankCardId", userBankCardId),
					new RequestParameter("amount", amount),
					new RequestParameter("productChannelId", "2") });
			String rechargeLog = "银行卡ID：" + userBankCardId + "/n充值金额：" + amount;
			AppUtils.noop();
			break;

		default:
			break;
		}
	}
}
