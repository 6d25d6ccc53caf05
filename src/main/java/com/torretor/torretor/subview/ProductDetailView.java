/*
 * Shows one product and its actions. initView reads the product id from the shared data store and
 * wires the widgets. setupTitleBar requests the product, and onSuccess fills the screen from the
 * reply and keeps a TermInfo plus the canBuy state. Taps on the layouts and buttons start further
 * tasks that carry their own tag, and onSuccess tells the replies apart by that tag. A reply
 * either opens another sub view or a web view through the data store, or opens the calculator,
 * which needs the product reply first. Every reply or error ends the pull-to-refresh indicator.
 */
package com.torretor.torretor.subview;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;
import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.CaulatorActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.enumtype.WebViewTypeEnum;
import com.torretor.torretor.model.TermInfo;
import com.torretor.torretor.request.WebTaskLauncher;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.util.ExtraKeys;
import com.torretor.torretor.util.StringUtils;
import com.torretor.torretor.webservice.RequestParameter;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebResponse;
import com.torretor.torretor.webtask.AgreementTemplateTask;
import com.torretor.torretor.webtask.ProductCanBuyTask;
import com.torretor.torretor.webtask.ProductDetailHTMLTask;
import com.torretor.torretor.widge.MyProgressBar;
import com.torretor.torretor.widge.PullToRefreshScrollView;
import com.torretor.torretor.widge.ProductFormatter;

public final class ProductDetailView extends BaseSubView implements
		android.view.View.OnClickListener, WebRequestCallback {
	private final int previewTag = 10;
	private TextView minAmountText2;
	private TextView maturityText;
	private TextView saleAmountText;
	private TextView totalAmountText;
	private TextView remainingText;

	private TextView detailButton;
	private TextView titleText;
	private ImageView calculatorButton;
	/**
	 * Task tags that let onSuccess tell the replies apart; onClick sets canBuyTag, agreementTag
	 * and productDetailTag on the tasks it starts.
	 */
	private final int productDetailTag = 11;
	private final int productInfoTag = 1;
	private final int agreementTag = 12;

	private final int securityTag = 15;
	private final int canBuyTag = 13;
	/**
	 * Set once by initView; the refresh and share listeners in this package read it directly.
	 */
	String productId;
	/**
	 * Null until the first product reply is handled, which keeps the calculator from opening
	 * before then.
	 */
	private TermInfo productDetail;
	private RelativeLayout projectDescLayout;

	private RelativeLayout infoLayout;

	private RelativeLayout agreementLayout;

	private PullToRefreshScrollView refreshScrollView;

	/**
	 * False until a product reply says otherwise, so before any reply the buy button goes straight
	 * to the can-buy request.
	 */
	private boolean canBuy;

	private String canBuyMessage;
	private TextView productNameText;

	private TextView minAmountText;

	private MyProgressBar progressBar;
	/**
	 * Used by the calculator only when maxInterest is 0 or below; a can-buy reply that carries
	 * expectedRateCalValue replaces it.
	 */
	private float expectedRate = 0.12f;
	/**
	 * Null until a product reply arrives, then 1, 2 or the 0 fallback.
	 */
	private Integer productChannelId;
	private String remark;

	public ProductDetailView(CMMMainActivity p_activity) {
		super(p_activity);

	}

	@Override
	final void initView() {
		// 跳转界面取得产品id
		if (getDataStore().getParam(ExtraKeys.proIdKey) == null) {
			// productId stays null here, so setupTitleBar skips the load and the requests started
			// from taps carry a null id.
			AppUtils.showToast(activity, "产品Id为空！");
		} else {
			productId = (String) getDataStore().getParam(ExtraKeys.proIdKey);
		}

		// contentView is inflated with no parent; later lookups of optional rows also go through
		// it.
		contentView = inflater.inflate(R.layout.include_productdetailview,
				null);

		refreshScrollView = (PullToRefreshScrollView) contentView
				.findViewById(R.id.product_detail_scrollview);
		// A pull reloads the detail with this view as the callback, so the reply comes back into
		// onSuccess.
		refreshScrollView.setOnRefreshListener(new ProductDetailRefreshListener(
				this));

		projectDescLayout = (RelativeLayout) contentView
				.findViewById(R.id.project_desc_layout);

		infoLayout = (RelativeLayout) contentView
				.findViewById(R.id.info_layout);

		agreementLayout = (RelativeLayout) contentView
				.findViewById(R.id.agreement_layout);

		// 期限及起投
		minAmountText2 = (TextView) contentView
				.findViewById(R.id.product_detail_min_amount);
		maturityText = (TextView) contentView
				.findViewById(R.id.product_detail_maturity);
		// 标的信息
		saleAmountText = (TextView) contentView
				.findViewById(R.id.product_detail_sale_amount);
		totalAmountText = (TextView) contentView
				.findViewById(R.id.product_detail_total_amount);
		remainingText = (TextView) contentView
				.findViewById(R.id.product_detail_remaining);

		productNameText = (TextView) contentView
				.findViewById(R.id.product_detail_product_name);

		titleText = (TextView) contentView.findViewById(R.id.top_banner_title);

		minAmountText = (TextView) contentView
				.findViewById(R.id.top_banner_min_amount);

		calculatorButton = (ImageView) contentView
				.findViewById(R.id.project_desc_caulator_image);

		progressBar = (MyProgressBar) contentView
				.findViewById(R.id.product_detail_ratio);

		// Only the click handler is set for the buy button; onClick finds it by its id.
		contentView.findViewById(R.id.detail_buy_button).setOnClickListener(
				this);

		detailButton = (TextView) contentView
				.findViewById(R.id.project_desc_detail);
		calculatorButton.setOnClickListener(this);
		detailButton.setOnClickListener(this);

		infoLayout.setOnClickListener(this);
		projectDescLayout.setOnClickListener(this);
		agreementLayout.setOnClickListener(this);
	}

	@Override
	public final void onError(WebException e) {
		// Ends the pull indicator so it does not keep spinning after a failed refresh.
		refreshScrollView.onRefreshComplete();
		AppUtils.showToast(activity, e.msg);
	}
 
	/**
	 * Each branch checks a different tag, so one reply runs at most one branch even though they
	 * are not chained with else.
	 */
	@Override
	public final void onSuccess(Object obj, int tag) {

		// Done before any branch so that every reply, whatever its tag, stops the pull indicator.
		refreshScrollView.onRefreshComplete();
		// 是否可以购买
		if (tag == canBuyTag) {
			JSONObject objectJson = ((WebResponse) obj).data;
			JSONObject data = objectJson.getJSONObject("data");
			boolean hasPayPassword = data.getBoolean("hasPayPassword");
			boolean idCardAuth = data.getBoolean("idCardAuth");
			boolean subAccount = data.getBoolean("subAccount");

			// Stores the three account flags so the sub view pushed next can read them.
			getDataStore()
					.putParam(ExtraKeys.hasAccountKey, subAccount);
			getDataStore().putParam(ExtraKeys.hasPayPasswordKey,
					hasPayPassword);
			getDataStore().putParam(ExtraKeys.hasRealNameKey, idCardAuth);
			// When the key is missing, the earlier value is kept, which at first is the 0.12
			// default.
			if (objectJson.getJSONObject("data").containsKey(
					"expectedRateCalValue")) {
				expectedRate = objectJson.getJSONObject("data").getFloatValue(
						"expectedRateCalValue");
			}
			// Checked in this order, so the first missing step wins: a user with no identity check
			// and no pay password sees only the identity screen.
			if (!idCardAuth) {
				// 未进行实名认证
				getDataStore().pushView(SubViewEnum.IDENTITYCONFIRM);
				return;
			}
			if (!hasPayPassword) {
				// 没有设置支付密码
				getDataStore().putParam("is_form_acount", false);
				getDataStore().pushView(SubViewEnum.PAYPASSWORD);
				return;
			}
			if (!subAccount) {
				// 未开通支付账户
				getDataStore().pushView(SubViewEnum.OPENCHANNELACCOUNT);
				return;
			}
			// Reached only when identity, pay password and payment account are all in place.
			getDataStore().pushView(SubViewEnum.TENDERINPUTMONEY);
		}

		if (tag == productDetailTag) {
			JSONObject object = ((WebResponse) obj).data;
			String html = object.getJSONObject("data").getString(
					"productDetail");
			// The web view reads its title, content type and HTML from the data store, so these
			// are set before the push.
			getDataStore().putParam(ExtraKeys.webviewTitleKey, "产品详情");
			getDataStore().putParam(ExtraKeys.webviewTypeKey, WebViewTypeEnum.HTML);
			getDataStore().putParam(ExtraKeys.webviewContentKey, html);
			getDataStore().pushView(SubViewEnum.WEBVIEW);
		}
		if (tag == securityTag) {
			// Unlike the other replies, this one is cast straight to a String rather than read
			// from a WebResponse.
			String securtyGuarantee = (String) obj;
			getDataStore().putParam(ExtraKeys.webviewTitleKey, "安全保障");
			getDataStore().putParam(ExtraKeys.webviewContentKey, securtyGuarantee);
			getDataStore().putParam(ExtraKeys.webviewTypeKey, WebViewTypeEnum.HTML);
			getDataStore().pushView(SubViewEnum.WEBVIEW);
		}

		if (tag == productInfoTag) {
			JSONObject objectJson = ((WebResponse) obj).data;

			JSONObject data = objectJson.getJSONObject("data");

			JSONObject product = data.getJSONObject("product");
			// Integer rather than int, so a reply with no channel id gives null instead of 0.
			productChannelId = product.getInteger("productChannelId");
			if(productChannelId!=null){
				// Stored as a string, and only when the reply has a channel id.
				getDataStore().putParam(ExtraKeys.productChannelIdKey, ""+productChannelId);
			} else {
				// Neither channel's figures apply to a reply without one.
				productChannelId = 0;
			}
			remark = product.getString("remark");
			// 标题产品信息
			String baseInfo = ProductFormatter.formatBaseInfo(product);
			String topTitle = ProductFormatter.formatTitle(product);

			// The title text comes from the product through ProductFormatter, and the base info
			// line becomes the first field of the TermInfo built below.
			titleText.setText(topTitle);
			// 文字特效
			int position = topTitle.indexOf("+");
			// The span runs from the first "+" to the end, at size 20: for "8%+2%" that is "+2%",
			// from index 2 to 5.
			if (position >= 0) {
				StringUtils.setTextSizeSpan(titleText, position,
						topTitle.length(), 20);
			}
			totalAmountText.setText(StringUtils.formatMoney(
					product.getString("totalAmount"), 0));

			//受托块
			if(productChannelId==1){//受托
				// Channel 1 shows minAmount as money.
				minAmountText.setText(StringUtils.formatMoney(
						product.getString("minAmount"), 0));
			}else if(productChannelId==2){//新份额类产品
				// Channel 2 treats minAmount as copies: 5 copies with a baseAmount of 1000 give
				// the string "5000.0", which formatMoney gets with 0 decimals.
				minAmountText.setText(StringUtils.formatMoney(""+product.getInteger("minAmount")*product.getFloat("baseAmount"), 0));
			
				// Only channel 2 makes the remaining-copies line visible.
				TextView remainingCopiesTextView = (TextView)contentView.findViewById(R.id.product_detail_remaining_copies);
				remainingCopiesTextView.setVisibility(View.VISIBLE);
				remainingCopiesTextView.setText(String.format("剩余份数%s份", product.getString("remainingAmount")));
			}
			
			productNameText.setText(product.getString("productName"));
			//项目说明剩余金额部分
			if(productChannelId==1){//受托
				// Channel 1 shows the remaining money with 2 decimals, or 0 when the field is
				// absent.
				if (product.getString("remainingAmount") != null) {
					this.remainingText.setText("剩余金额:"
							+ StringUtils.formatMoney(
									product.getString("remainingAmount"), 2)
							+ "元");
				} else {
					this.remainingText.setText("剩余金额:0元");
				}
			}else if(productChannelId==2){//新份额类产品
				// Channel 2 shows the remaining count as copies, unformatted.
				if (product.getString("remainingAmount") != null) {
					this.remainingText.setText("剩余份额:"
							+ product.getString("remainingAmount") + "份");
				} else {
					this.remainingText.setText("剩余份额:0份");
				}
			}

			// An absent saleAmount shows as "0".
			if (product.getString("saleAmount") == null) {
				this.saleAmountText.setText("0");
			} else {
				this.saleAmountText.setText(product
						.getString("saleAmount"));

			}
			maturityText.setText("期限" + product.getString("maturityDuration"));
			minAmountText2.setText(StringUtils.formatMoney(
					product.getString("minAmount"), 2));

			Float maxInterest;
			// An absent maxInterest becomes 0, which later makes the calculator use expectedRate.
			if (product.getString("maxInterest") == null) {
				maxInterest = 0f;
			} else {
				maxInterest = Float.parseFloat(product
						.getString("maxInterest"));
			}

			TextView maturityDuration = (TextView) contentView
					.findViewById(R.id.project_desc_maturity_duration);
			maturityDuration.setText(product.getString("maturityDuration"));
			String descriptionTitle = product.getString("descriptionTitle");
			// The remark row is shown only for this description title, and only when the reply has
			// a remark.
			if(descriptionTitle.equalsIgnoreCase("银行承兑汇票")){ 
				//显示备注
				if(remark!=null){
					LinearLayout remarkLayout = (LinearLayout)contentView.findViewById(R.id.remark_layout);
					remarkLayout.setVisibility(View.VISIBLE);
					TextView remarkTextView  = (TextView)contentView.findViewById(R.id.product_detail_textview_remark);
					remarkTextView.setText(remark);
				}
			}
			// The colon is added after the check above, which compares against the plain title.
			if(descriptionTitle.equalsIgnoreCase("银行承兑汇票")){
				descriptionTitle = descriptionTitle+":";
			}
			TextView descriptionTitleTextView = (TextView) contentView
					.findViewById(R.id.project_desc_description_title);

			descriptionTitleTextView.setText(descriptionTitle);
			TextView descriptionTextView = (TextView) contentView
					.findViewById(R.id.project_desc_description);

			descriptionTextView.setText(product.getString("activityDescription"));
			// Built from the same product JSON; an absent remainingAmount gives 0 here through
			// getLongValue.
			productDetail = new TermInfo(baseInfo, product.getLong("totalAmount"),
					product.getString("minAmount"), product.getString("productName"),
					product.getLongValue("remainingAmount"),
					product.getString("totalBuyNumber"),
					product.getString("maturityDuration"), "",
					product.getFloat("baseAmount"), maxInterest);
			// Set from the value resolved above, so it is 0 and never null when the reply has no
			// channel id.
			productDetail.productChannelId = productChannelId;
			// For channel 2, minAmount, maxAmount and remainingAmount are counts of copies and are
			// kept as such.
			if(productChannelId==2){
				//解析新产品字段
				productDetail.totalCopies = product.getInteger("totalCopies");
				productDetail.baseAmount = product.getFloat("baseAmount");
				productDetail.minCopies = product.getInteger("minAmount");
				productDetail.maxCopies = product.getInteger("maxAmount");
				productDetail.remainingCopies = product.getInteger("remainingAmount");
		
			}

			// Stored in the data store for the views pushed later, such as the amount input.
			getDataStore().putParam(ExtraKeys.proDetailKey,
					productDetail);

			// getFloatValue gives 0 when finishRatio is absent.
			progressBar.setProgress(product.getFloatValue("finishRatio"));

			// Read on every product reply, so a refresh can switch the buy button between blocked
			// and allowed.
			this.canBuy = data.getBoolean("canBuy");
			if (!this.canBuy) {
				// The message is replaced only when buying is blocked; onClick reads it only when
				// canBuy is false.
				this.canBuyMessage = data.getString("canBuMessage");
			}
		}
		if (tag == this.agreementTag) {
			// The agreement HTML is shown the same way as the product detail HTML, through the web
			// view.
			JSONObject json = ((WebResponse) obj).data.getJSONObject("data");
			JSONObject agreemntJsonTemplate = json
					.getJSONObject("agreementTemplate");
			String agreementContent = agreemntJsonTemplate
					.getString("agreementContent");
			getDataStore().putParam(ExtraKeys.webviewTitleKey, "合同模板");
			getDataStore().putParam(ExtraKeys.webviewTypeKey, WebViewTypeEnum.HTML);
			getDataStore().putParam(ExtraKeys.webviewContentKey, agreementContent);
			getDataStore().pushView(SubViewEnum.WEBVIEW);
		}
	}

	@Override
	public final String getTitle() {

		return "详情";
	}

	@Override
	public final void onNetworkError(WebException e) {
		// Same handling as onError: end the indicator and show the error text.
		refreshScrollView.onRefreshComplete();
		AppUtils.showToast(activity, e.msg);
	}

	@Override
	public final void setupTitleBar() {

		this.activity.showTitleBar();
		// Runs each time the title bar is set up, so returning to this view reloads the product.
		if (productId != null) {
			WebTaskLauncher.loadProductDetail(this.activity, "正在加载数据",
					this, this.productId);
		}

		super.setupTitleBar();
	}

	@Override
	public final View.OnClickListener getLeftButtonListener() {

		// Back and share handlers are new objects on each call and hold this view for its fields.
		return new BackClickListener2(this);
	}

	@Override
	public final String getLeftButtonText() {

		return "返回";
	}

	@Override
	public final View.OnClickListener getRightButtonListener() {

		return new ShareClickListener(this);
	}

	@Override
	public final String getRightButtonText() {

		return "分享";
	}

	@Override
	public final void onClick(View v) {
		// One listener serves all the clickable views, told apart by id.
		int viewId = v.getId();
		if (viewId == R.id.project_desc_layout) {
			// The description view gets the product id through the data store.
			getDataStore().putParam(ExtraKeys.productIdDescIdKey,
					this.productId);

			getDataStore().pushView(SubViewEnum.PROJECTDESOR);
		}

		if (viewId == R.id.agreement_layout) {
			// 加载合同模板接口
			AgreementTemplateTask task = new AgreementTemplateTask(this.activity, true,
					false, "数据加载中...", this);
			// The agreement reply comes back tagged so onSuccess opens it in the web view.
			task.setTag(agreementTag);
			task.execute(new RequestParameter("productId", this.productId));
		}
		// The calculator needs the product reply.
		if (viewId == R.id.project_desc_caulator_image && this.productDetail != null) {
			// The rate, day count, product id and channel id go to the calculator activity as
			// intent extras.
			Intent intent = new Intent(this.activity, CaulatorActivity.class);
			// maxInterest is a percentage, so 12 becomes 0.12; at 0 or below, expectedRate is
			// used instead.
			if (this.productDetail.maxInterest > 0) {
				intent.putExtra("rate", productDetail.maxInterest / 100.0f);
			} else {
				intent.putExtra("rate", expectedRate);
			}
			// getDayCount is read from the TermInfo built from the maturity duration.
			intent.putExtra("product_period", productDetail.getDayCount());
			intent.putExtra("product_id", this.productId);
			intent.putExtra("product_channel_id", this.productChannelId);
			this.activity.startActivity(intent);
		}

		if (viewId == R.id.detail_buy_button) {
			// 查看产品当前是否可以购买
			MobclickAgent.onEvent(this.activity, "userClickBuyInDetailVIew");
			// With canBuy false and a message such as "sold out", only a toast appears; with
			// canBuy false and an empty message, the server check still runs.
			if (!this.canBuy && !TextUtils.isEmpty(this.canBuyMessage)) {
				AppUtils.showToast(this.activity, this.canBuyMessage);
			} else {
				// The can-buy reply decides the next screen in onSuccess.
				ProductCanBuyTask task = new ProductCanBuyTask(this.activity, true,
						false, "数据加载中...", this);
				task.setTag(canBuyTag);
				task.execute(new RequestParameter("productId", this.productId));
			}

		}
		if (viewId == R.id.project_desc_detail) {
			// 获取产品详情
			MobclickAgent.onEvent(this.activity, "userClickProductDetailHTML");
			// An empty loading message is passed for this task, unlike the other tasks.
			ProductDetailHTMLTask task = new ProductDetailHTMLTask(this.activity, true,
					false, "", this);
			task.setTag(productDetailTag);
			task.execute(new RequestParameter("productId", this.productId));
		}
	}
}
