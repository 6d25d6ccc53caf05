/*
 * Order screen for buying a product. setupTitleBar pulls the product, id, share text, ticket code
 * and optional amount from the data store and displays them. The agreement link fetches and shows
 * the deduction agreement, and once the box is ticked the buy button launches PayPasswordActivity.
 * That activity's reply returns through onActivityResult, which maps the "result" extra to a
 * failure, success or reset-password screen.
 */
package com.torretor.torretor.subview;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.model.TermInfo;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.util.ExtraKeys;

//购买下单界面，确认协议后跳到交易密码输入界面
public final class BuyOrderView extends BaseSubView {
	private TextView productText, amountText;
	private Button buyButton;
	private TextView agreementLinkText;
	/**
	 * Package-visible so AgreementCheckListener can read whether it is checked.
	 */
	CheckBox agreementCheckBox;
	// 支付扣款协议请求的标记
	static final Integer defaultRequestTag = 101;
	private TermInfo productModel;
	/**
	 * These three are refreshed in setupTitleBar and passed as extras to PayPasswordActivity.
	 */
	String productId;
	String shareText;
	String ticketCode;

	public BuyOrderView(CMMMainActivity mainActivity) {
		super(mainActivity);
	}

	// 初始化界面，主要是购买对话框
	final void initView() {
		contentView = inflater.inflate(R.layout.product_buy, null);
		agreementLinkText = (TextView) contentView
				.findViewById(R.id.tv_agreement_link);
		buyButton = (Button) contentView.findViewById(R.id.btn_buy_ok);
		agreementCheckBox = (CheckBox) contentView.findViewById(R.id.cb_deduction_agreement);
		productText = (TextView) contentView.findViewById(R.id.tv_product_type);
		amountText = (TextView) contentView.findViewById(R.id.tv_product_amount);

		buyButton.setOnClickListener(new AgreementCheckListener(this));
		agreementLinkText.setOnClickListener(new AgreementLinkListener(this));
	}

	@Override
	// 调用支付状态的返回
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 100 is handled, whatever the request code. For "N" the failure screen
		// is pushed only when a message is present, and any other result value pushes nothing.
		if (resultCode == 100) {
			if (data.getStringExtra("result").equals("N")) {
				if(data.getStringExtra("message") != null) {
					getDataStore().putParam("error_message", data.getStringExtra("message"));
					getDataStore().pushView(SubViewEnum.BUYFAILED);
				}
			} else if (data.getStringExtra("result").equals("Y")) {
				AppUtils.showToast(activity, "下单申购成功！");
				getDataStore().pushView(SubViewEnum.BUYSUCCESS);
			} else if (data.getStringExtra("result").equals("F")) {
				getDataStore().pushView(SubViewEnum.RESETPAYPASSWORD);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public final String getTitle() {
		return "购买下单";
	}

	// 跳入本界面前设置相关的数据
	public final void setupTitleBar() {
		productModel = (TermInfo) getDataStore().getParam(
				ExtraKeys.proDetailKey);
		productId = (String) getDataStore().getParam(ExtraKeys.proIdKey);
		shareText = (String) getDataStore().getParam(ExtraKeys.moneyCountKey);
		ticketCode = (String) getDataStore().getParam(ExtraKeys.ticketCodeKey);

		// 若传入了金额，显示该值
		if (getDataStore().getParam(ExtraKeys.moneyAmountKey) != null) {
			amountText.setText(getDataStore().getParam(ExtraKeys.moneyAmountKey) + "");
			// 同时隐藏对应的LinearLayout
			(contentView.findViewById(R.id.ll_amount)).setVisibility(View.GONE);
		} else {
			amountText.setText(shareText);
		}

		productText.setText(productModel.productName);
		super.setupTitleBar();
	}

	public final View.OnClickListener getLeftButtonListener() {
		return new BuyBackClickListener(this);
	}

	public final String getLeftButtonText() {
		return "返回";
	}

}
