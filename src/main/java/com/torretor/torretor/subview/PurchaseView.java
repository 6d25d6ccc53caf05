/*
 * Purchase screen for one product taken from the data store. initView fills the labels from that
 * product; when productChannelId is 2 it switches the form to buying whole copies and adds
 * balance, voucher and recharge rows. AmountTextWatcher and updateDeduction keep a net-payable
 * preview in step with the input. setupTitleBar applies any voucher stored under ticketNameKey, or
 * else loads the voucher count and balance. onClick validates the entry, then moves on to
 * bank-card choice for channel 1 or to openConfirm for any other channel. initView has to run
 * first, because every later method uses its views and product.
 */
package com.torretor.torretor.subview;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.model.AmountRecord;
import com.torretor.torretor.model.TermInfo;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.util.ExtraKeys;
import com.torretor.torretor.util.StringUtils;
import com.torretor.torretor.webservice.RequestParameter;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebResponse;
import com.torretor.torretor.webtask.UserDjqTicketCountTask;

/**
 * 购买界面
 */
public final class PurchaseView extends BaseSubView implements View.OnClickListener,
		WebRequestCallback {

	public PurchaseView(CMMMainActivity activity) {
		super(activity);
	}

	// 起购金额说明文本框
	private TextView amountView;

	// 理财名称文本框
	private TextView descriptionView;

	// 起投金额文本框
	private TextView totalView;

	// 理财期限文本框
	private TextView periodView;

	// 购买金额输入框
	private EditText amountEdit;

	// 立即购买按钮
	private Button purchaseButton;

	// 代金券数量文本框
	private TextView voucherCountView;

	// 抵扣相关的布局
	LinearLayout deductionLayout;
	// 抵扣金额
	private TextView deductionView;

	/**
	 * Product read from proDetailKey in initView; labels, limits and prices all come from it, so
	 * it must be present.
	 */
	private TermInfo product;

	/**
	 * Voucher read from ticketNameKey in setupTitleBar; null means no voucher applies. Its value
	 * is subtracted from the price, and its useLimit is checked before confirming.
	 */
	private AmountRecord voucher;
	/**
	 * Raw text of the amount field, set by AmountTextWatcher and reused by setupTitleBar to
	 * refresh the preview after a voucher is applied.
	 */
	String amountText; // 购买份数
	/**
	 * Read from proIdKey in initView and sent as the productId parameter of the voucher count
	 * request.
	 */
	private String productId;
	/**
	 * Looked up only in the channel-2 layout; its text is filled by the tag-1 response and parsed
	 * as a float during the balance check.
	 */
	private TextView balanceView;// 余额

	private RelativeLayout voucherLayout;

	/**
	 * 更新抵扣金额
	 */
	void updateDeduction(String str) {
		// Blank text counts as zero copies, so clearing the field hides the deduction row.
		Integer purNum = StringUtils.isBlank(str) ? 0 : Integer.valueOf(str);
		Float oneAmount = product.baseAmount;// 一份理财的金额
		float tickAmount = voucher == null ? 0 : voucher.value;
		// Net amount is copies × baseAmount − voucher value. For example, 3 copies at 100 with a
		// 20 voucher gives 280, shown as "280.0元" because the float is concatenated.
		float item = purNum * oneAmount - tickAmount;
		// A net amount of zero or less hides the row. For example, 1 copy at 100 with a 150
		// voucher gives −50.
		if (item > 0) {
			deductionLayout.setVisibility(View.VISIBLE);
			deductionView.setText(item + "元");
		} else {
			deductionLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 保存结算金额、份数和代金券后进入确认投标界面
	 */
	private void openConfirm() {
		// Uses the same net formula as updateDeduction. The amount, the copy count and the
		// voucher's use code are stored before the confirm-tender view is pushed, and onClick
		// reaches this method only after its checks pass.
		int AmountNum = Integer.parseInt(amountEdit.getText().toString()
				.trim());
		float finalMount = 0;// 最终的结算金额
		if (voucher != null) {
			finalMount = AmountNum * product.baseAmount - voucher.value;
		} else {
			finalMount = AmountNum * product.baseAmount;
		}
		// Stored as float text, so a net of 280 becomes "280.0".
		getDataStore().putParam(ExtraKeys.moneyAmountKey,
				finalMount + "");
		getDataStore().putParam(ExtraKeys.moneyCountKey,
				AmountNum + "");
		if (voucher != null) {
			getDataStore().putParam(ExtraKeys.ticketCodeKey, voucher.useCode);
		} else {
			// With no voucher, null is stored under ticketCodeKey, which overwrites any code
			// stored there earlier.
			getDataStore().putParam(ExtraKeys.ticketCodeKey, null);
		}
		getDataStore().pushView(SubViewEnum.CONFIRMTENDER);
	}

	@Override
	final void initView() {
		// A missing product id only shows a toast; setup still continues, and productId stays
		// null.
		if (getDataStore().getParam (ExtraKeys.proIdKey) == null)
		{
			AppUtils.showToast (activity, "产品Id为空！");
		}
		else
		{
			productId = (String)getDataStore ().getParam (ExtraKeys.proIdKey);
		}
		product = (TermInfo) getDataStore().getParam(ExtraKeys.proDetailKey);

		contentView = inflater.inflate(R.layout.purchase_detail_layout, null);
		amountView = (TextView) contentView
				.findViewById(R.id.amount_income_text);
		// Amount-based wording; the channel-2 branch below overwrites this text with wording about
		// copies.
		amountView.setText("起购金额" + product.minAmount + "元," + product.baseAmount
				+ "元递增");

		descriptionView = (TextView) contentView.findViewById(R.id.title_text);
		descriptionView.setText(product.productName);
		totalView = (TextView) contentView.findViewById(R.id.total_amount_text);

		totalView.setText("起投金额：" + StringUtils.formatMoney(product.minAmount, 2));
		periodView = (TextView) contentView
				.findViewById(R.id.investment_period_text);

		periodView.setText("理财期限：" + product.maturityDuration);
		purchaseButton = (Button) contentView.findViewById(R.id.buy_now_button);
		voucherCountView = (TextView) contentView
				.findViewById(R.id.voucher_count_text);
		deductionLayout = (LinearLayout) contentView
				.findViewById(R.id.deduction);
		deductionView = (TextView) contentView
				.findViewById(R.id.deduction_text);
		voucherLayout = (RelativeLayout) contentView
				.findViewById(R.id.use_voucher_layout);
		voucherLayout.setOnClickListener(this);
		amountEdit = (EditText) contentView.findViewById(R.id.amount_edit);
		amountEdit.addTextChangedListener(new AmountTextWatcher(this));
		purchaseButton.setOnClickListener(this);

		// Channel 2 sells whole copies. Labels switch to copies, the per-copy price, voucher tip,
		// remaining copies, balance and recharge rows become visible, and balanceView is looked up
		// only here.
		if (product.productChannelId == 2)// 按份数申购
		{
			totalView.setText("起投份数：" + product.minCopies + "份");
			// %.02f prints baseAmount with two decimals, so 100 becomes "100.00".
			amountView.setText(String.format("起购份数%s份，每份%.02f元",
					product.minCopies, product.baseAmount));
			purchaseButton.setText("确认申购");

			// This local TextView shadows the amountText field, so the field keeps the typed text.
			TextView amountText = (TextView) contentView
					.findViewById(R.id.tvAmount);
			amountText.setVisibility(View.VISIBLE);
			amountText
					.setText(String.format("每份金额：%.02f元", product.baseAmount));
			contentView.findViewById(R.id.llVoucherTip).setVisibility(
					View.VISIBLE);
			TextView remainText = (TextView) contentView
					.findViewById(R.id.tvRemain);
			remainText.setVisibility(View.VISIBLE);
			remainText.setText(String.format("剩余份数：%s份", product.remainingCopies));

			contentView.findViewById(R.id.tvTip1).setVisibility(View.VISIBLE);

			contentView.findViewById(R.id.llBalance).setVisibility(
					View.VISIBLE);
			View txtRecharge = contentView.findViewById(R.id.txtRecharge);
			txtRecharge.setVisibility(View.VISIBLE);
			txtRecharge.setOnClickListener(this);
			balanceView = (TextView) contentView.findViewById(R.id.txtBalance);

		}
	}

	/**
	 * Web服务调用异常后的回调方法
	 * 
	 * @param error
	 *            Web服务异常
	 */
	@Override
	public final void onError(WebException error) {
		AppUtils.showToast(activity, error.msg);
	}

	/**
	 * Web服务调用成功后的回调方法
	 * 
	 * @param response
	 *            WEB服务返回的响应
	 * @param tag
	 *            请求Tag
	 */
	@Override
	public final void onSuccess(Object response, int tag) {

		// Tag 1 is the voucher count request started in setupTitleBar. Its data object carries
		// userDjqTicketCount for the voucher row and available for the balance.
		if (tag == 1) {
			WebResponse rsp = (WebResponse) response;
			JSONObject obj = rsp.data.getJSONObject("data");
			Integer count = obj.getInteger("userDjqTicketCount");
			voucherCountView.setText(String.valueOf(count + "张"));
			// 显示余额
			balanceView.setText(obj.getString("available"));
		}
	}

	@Override
	public final String getTitle() {
		return "购买";
	}

	/**
	 * 网络异常后的回调方法
	 * 
	 * @param error
	 *            Web服务异常
	 */
	@Override
	public final void onNetworkError(WebException error) {
		AppUtils.showToast(activity, error.msg);
	}

	/**
	 * 设置标题栏显示内容
	 */
	@Override
	public final void setupTitleBar() {
		// Runs each time the title bar is set up, so a voucher stored under ticketNameKey is
		// applied and the preview is recomputed from the last typed text. With no voucher on
		// channel 2, the count and balance are loaded instead under tag 1.
		voucher = (AmountRecord) getDataStore().getParam(
				ExtraKeys.ticketNameKey);
		if (voucher != null) {
			voucherCountView.setText(voucher.ticketName);
			updateDeduction(amountText);
		} else {
			if (product.productChannelId == 2)// 按份数申购时加载代金券数量和余额
			{
				UserDjqTicketCountTask task = new UserDjqTicketCountTask(
						activity, true, false, "正在加载数据", this);
				task.setTag(1);
				task.execute(new RequestParameter("productId", productId));
			}
		}
		super.setupTitleBar();
	}

	/**
	 * 获取左侧按钮的事件处理监听器：返回
	 */
	@Override
	public final View.OnClickListener getLeftButtonListener() {
		return new PurchaseBackListener(this);
	}

	@Override
	public final String getLeftButtonText() {
		return "返回";
	}

	@Override
	public final void onRelease() {
		super.onRelease();
		// Clearing ticketNameKey on release keeps a voucher picked here from being applied the
		// next time a purchase view sets up its title bar.
		getDataStore().putParam(ExtraKeys.ticketNameKey, null);
	}

	/**
	 * 点击事件
	 */
	@Override
	public final void onClick(View v) {
		// Handles three targets: the voucher row opens the voucher list, the buy button runs
		// validation, and the recharge link opens recharging.
		int id = v.getId();
		// 选择代金券/红包
		if (id == R.id.use_voucher_layout) {
			activity.hideKeyboard();
			getDataStore().pushView(SubViewEnum.CANVOUCHER);
		}
		// 立即购买
		if (id == R.id.buy_now_button) {
			// 非空验证
			if (TextUtils.isEmpty(amountEdit.getText().toString())) {
				AppUtils.showToast(activity, "请输入购买份额！");
				return;
			}

			// 最小购买金额
			if (Float.parseFloat(product.minAmount) > Long.parseLong(amountEdit
					.getText().toString())) {
				// The typed number is compared with minAmount as a float; with minAmount "1000",
				// an entry of 500 is rejected.
				AppUtils.showToast(activity,
						"购买金额不能小于" + product.minAmount + "元");
				return;
			}
			// 非整数倍输入
			if (product.productChannelId == 1) {
				// Channel 1 needs a multiple of baseAmount: with baseAmount 100, 1500 passes,
				// while 1550 leaves a remainder of 50 and is rejected.
				if (Long.parseLong(amountEdit.getText().toString())
						% product.baseAmount != 0) {
					AppUtils.showToast(activity, "输入的金额必须为" + product.baseAmount
							+ "的整数倍！");
					return;
				}
			}
			if (product.productChannelId == 1) {
				// Channel 1 stores the typed amount as the money count and goes on to bank-card
				// choice, skipping the copy, balance and voucher checks below.
				getDataStore().putParam(ExtraKeys.moneyCountKey,
						amountEdit.getText().toString());
				getDataStore().pushView(SubViewEnum.CHOOSEBANKCARD);
				return;
			} else {

				// 按份数输入
				int countNum = 0;
				// A parse failure is logged, and countNum stays 0.
				try {
					countNum = Integer.parseInt(amountEdit.getText().toString()
							.trim());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				// The count may not exceed remainingCopies: with 10 left, 11 is rejected.
				if (countNum > product.remainingCopies) {
					AppUtils.showToast(activity,
							String.format("最多只能申购%s份", product.remainingCopies));
					return;
				}
				// moneyFinal is the gross amount, used for the voucher's useLimit check. buyPrice
				// is net of the voucher and is compared with the shown balance.
				float moneyFinal = countNum * product.baseAmount;// 输入之后的金额
				float buyPrice = 0;
				if (voucher != null) {
					buyPrice = countNum * product.baseAmount - voucher.value;
				} else {
					buyPrice = countNum * product.baseAmount;
				}
				// If the shown balance is below the net price, a dialog offers recharging
				// (RechargeDialogListener) or cancelling, and confirmation is not opened.
				if (Float.parseFloat(balanceView.getText().toString()) < buyPrice) {
					// 余额不足
					new AlertDialog.Builder(activity)
							.setMessage("提示")
							.setPositiveButton("确定",
									new RechargeDialogListener(this))
							.setNegativeButton("取消",
									new PurchaseCancelDialogListener(this))
							.setMessage("余额不足，是否充值？").create().show();
					return;
				}
				// 前端代金券金额验证
				if (voucher != null) {
					// The voucher threshold uses the gross amount: with useLimit "500" and
					// baseAmount 100, 5 copies qualify and 4 are refused.
					if (moneyFinal >= Float.parseFloat(voucher.useLimit)) {

						openConfirm();
					} else {
						AppUtils.showToast(activity, "购买金额必须大于代金券限额!");
					}
				} else {

					openConfirm();
				}
			}
		}else  if (id == R.id.txtRecharge) {
			activity.hideKeyboard();
			getDataStore().pushView(SubViewEnum.RECHARGE);
		}
	}
}
