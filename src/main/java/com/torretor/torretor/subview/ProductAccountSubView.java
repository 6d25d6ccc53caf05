/*
 * Shows one product account: its today, total and purchased amounts, and one row per sub-account.
 * setupTitleBar reads the account holder from SubViewNavigator and starts the info request with
 * this page as the callback. onSuccess fills the summary texts, rebuilds the sub-account list and
 * rows, and sizes the content area to the space under the title bar. Each row gets its own
 * SubAccountClickListener, which opens the contract or shows the failure reason. The holder field
 * is package-visible so the listeners can read the product id.
 */
package com.torretor.torretor.subview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.model.FlaggedRecord;
import com.torretor.torretor.model.QuintStringHolder;
import com.torretor.torretor.navigation.SubViewNavigator;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.util.ExtraKeys;
import com.torretor.torretor.util.StringUtils;
import com.torretor.torretor.webservice.RequestParameter;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebResponse;
import com.torretor.torretor.webtask.ProductAccountInfoTask;
import com.torretor.torretor.widge.SmartImageView;

import java.util.ArrayList;
import java.util.List;

public final class ProductAccountSubView extends BaseSubView implements
		WebRequestCallback {
	private LinearLayout subAccountContainer;
	/**
	 * Rebuilt from each successful response. Each record here has a row in subAccountContainer at
	 * the same index.
	 */
	private List<FlaggedRecord> subAccounts;
	private TextView totalBuyAmountText;
	private TextView totalEarningsText;
	private TextView todayEarningsText;
	private RelativeLayout rl_product_account_content;
	private Button btn_product_account_back;
	/**
	 * Null until setupTitleBar assigns it. getTitle and the detail listener both read it.
	 */
	QuintStringHolder productAccount;
	
	public ProductAccountSubView(CMMMainActivity activity) {
		super(activity);
	}

	/**
	 * Looks up the internal status_bar_height dimension by reflection and converts it to pixels.
	 * Any exception, such as the class or field not existing, is printed and 0 is returned, so the
	 * content area then fills all the height below the title bar.
	 */
	private static int getStatusBarHeight(Context context)
	{
		@SuppressWarnings("rawtypes")
		Class c;
		Object obj;
		java.lang.reflect.Field field;
		int x,statusBarHeight=0;
		try
		{
			c=Class.forName("com.android.internal.R$dimen");
			obj=c.newInstance();
			field=c.getField("status_bar_height");
			x=Integer.parseInt(field.get(obj).toString());
			statusBarHeight=context.getResources().getDimensionPixelSize(x);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return statusBarHeight;
	}
	
	@Override
	final void initView() {
		// A new list is made on every view build, so records from an earlier build are not kept.
		subAccounts = new ArrayList<FlaggedRecord>();
		this.contentView = inflater.inflate(R.layout.layout_productaccount, null);
		btn_product_account_back=(Button) contentView.findViewById(R.id.btn_product_account_back);

		todayEarningsText = (TextView) this.contentView
				.findViewById(R.id.tv_product_account_today_earnings);
		totalBuyAmountText = (TextView) this.contentView
				.findViewById(R.id.tv_product_account_totalbuyamount);
		totalEarningsText = (TextView) this.contentView
				.findViewById(R.id.tv_product_account_totalearnings);
		subAccountContainer = (LinearLayout) this.contentView
				.findViewById(R.id.lv_subaccount_container);
		rl_product_account_content=(RelativeLayout) this.contentView.findViewById(R.id.rl_product_account_content);
		btn_product_account_back.setOnClickListener(new ProductAccountDetailClickListener(this));	
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.torretor.torretor.webservice.WebRequestCallback#onError(com.torretor
	 * .torretor.webservice.WebException)
	 */
	@Override
	public final void onError(WebException e) {		
		
		AppUtils.showToast(this.activity, e.msg);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.torretor.torretor.webservice.WebRequestCallback#onSuccess(java
	 * .lang.Object, int)
	 */
	@Override
	public final void onSuccess(Object webResponse, int tag) {

		// Expected shape: response.data holds "data", which holds a "productAccount" object and a
		// "productSubAccountList" array. A missing key makes a later call fail on a null value.
		WebResponse response = (WebResponse) webResponse;
		JSONObject obj = response.data.getJSONObject("data");
		JSONObject dataobj = obj.getJSONObject("productAccount");
		String todayEarnings = dataobj.getString("todayTotalEarnings");
		String totalBuyAmount = dataobj.getString("totalBuyAmount");
		String totalEarnings = dataobj.getString("totalEarnings");
		// Today's earnings is formatted with 4 as the digit argument and both totals with 2.
		todayEarningsText.setText(StringUtils.formatDecimal(todayEarnings, 4));
		totalBuyAmountText
				.setText(StringUtils.formatDecimal(totalBuyAmount, 2));
		totalEarningsText
				.setText(StringUtils.formatDecimal(totalEarnings, 2));

		JSONArray jsonArray = obj.getJSONArray("productSubAccountList");
		// Clearing both the list and the container first means a repeated response replaces the
		// rows instead of adding to them.
		this.subAccounts.clear();
		subAccountContainer.removeAllViews();
		FlaggedRecord flaggedRecord;
		
		// 子账户
		for (int i = 0; i < jsonArray.size(); i++) {			
			JSONObject subAccount = jsonArray.getJSONObject(i);
			flaggedRecord = new FlaggedRecord(
					subAccount.getInteger("id"), 
					subAccount.getString("buyTime"),
					subAccount.getString("bankCardNumer"),
					subAccount.getString("totalBuyAmount"),
					subAccount.getString("totalEarnings"),
					subAccount.getString("bankIco"),
					subAccount.getString("status"),
					subAccount.getString("errorMsg"));
			// The flag is set after construction. It later chooses between opening the contract
			// and showing errorMsg.
			flaggedRecord.success = subAccount.getBoolean("success");
			this.subAccounts.add(flaggedRecord);
		}

		// 子账户列表
		View subAccountChildView = null;
		TextView cardnumText;
		TextView buyAmountText;
		TextView earningText;
		TextView errorTipText;
		TextView subTitleText;
		View bottomLine;
		
		// Rows are built in list order, so the row at index i matches subAccounts.get(i).
		for (int i = 0; i < subAccounts.size(); i++) {			
			subAccountChildView = View.inflate(this.activity, R.layout.layout_subaccount_item, null);
			bottomLine 	  = subAccountChildView.findViewById(R.id.v_subaccount_item_bottomline);
			flaggedRecord = subAccounts.get(i);
			cardnumText   = (TextView) subAccountChildView.findViewById(R.id.tv_subaccount_item_cardnum);
			buyAmountText = (TextView) subAccountChildView.findViewById(R.id.tv_subaccount_item_investamount);
			earningText   = (TextView) subAccountChildView.findViewById(R.id.tv_subaccount_item_earning);
			errorTipText  = (TextView) subAccountChildView.findViewById(R.id.tv_subaccount_item_error);
			subTitleText  = (TextView) subAccountChildView.findViewById(R.id.tv_subaccount_item_subtfile);
			
			// The subtitle shows the bank card number, and the cardnum text below shows the buy
			// time.
			subTitleText.setText(flaggedRecord.bankCardNumber);			
					
			SmartImageView bankIco = (SmartImageView) subAccountChildView.findViewById(R.id.siv_subaccount_item_bankico);
			
			// With no icon URL the image view keeps whatever its layout shows by default.
			if(flaggedRecord.bankIco!=null)
			{
				bankIco.setImageUrl(flaggedRecord.bankIco);
			}
			TextView clickTipText = (TextView) subAccountChildView.findViewById(R.id.tv_subaccount_click);
			if (flaggedRecord.success) {
				clickTipText.setText("点击查看合同");
			} else {				
				clickTipText.setText("点击查看失败原因");
			}
			cardnumText.setText(flaggedRecord.buyTime);
			buyAmountText.setText(flaggedRecord.totalBuyAmount);
			
			// Null or empty earnings are shown as "0.00". Any other value is shown as received,
			// without formatting.
			if(TextUtils.isEmpty(flaggedRecord.totalEarnings))
			{
				earningText.setText("0.00");
			}
			else{
				earningText.setText(flaggedRecord.totalEarnings);
			}
			
			errorTipText.setText(flaggedRecord.status);

			// Only the last row hides its bottom line. With 3 rows, the row at i == 2 does.
			if (i == subAccounts.size()-1) {
				bottomLine.setVisibility(View.INVISIBLE);
			}

			subAccountContainer.addView(subAccountChildView);

			// Each listener keeps its own record, so a click acts on that row's sub-account.
			subAccountChildView.setOnClickListener(new SubAccountClickListener(this, flaggedRecord));
		}
		// The content height is the screen height minus the title bar and status bar heights. For
		// example, 1920 - 150 - 75 gives 1695 pixels. The width is the full screen width.
		FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(AppUtils.getScreenWidth(this.activity), AppUtils.getScreenHeight(this.activity) - activity.getTitleBar().getHeight() - getStatusBarHeight(activity));
		rl_product_account_content.setLayoutParams(layoutParams);
	}

	@Override
	public final String getTitle() {
		// Throws if called before setupTitleBar has set productAccount.
		return this.productAccount.productName;
	}
	
	@Override
	public final void onNetworkError(WebException e) {
		
	}
	
	@Override
	public final void setupTitleBar() {

		// The holder's id is sent as the productAccountId, its productId becomes the product id
		// for the detail view, and its productName is this page's title.
		productAccount = (QuintStringHolder) SubViewNavigator.getParam(ExtraKeys.transationRecorderItemKey);
		ProductAccountInfoTask webtask = new ProductAccountInfoTask(
				this.activity, true, false, "正在加载数据...", this);
		webtask.setTag(0);
		// Tag 0 is passed back to onSuccess. The holder's id is sent as the productAccountId
		// parameter.
		webtask.execute(new RequestParameter("productAccountId", productAccount.id));

		// The request is started before the superclass sets up the title bar.
		super.setupTitleBar();
	}
	
	@Override
	public final View.OnClickListener getLeftButtonListener() {
		// A new back listener is created on each call.
		return new ProductAccountBackClickListener(this);
	}
	
	@Override
	public final String getLeftButtonText() {
		return "返回";
	}
}
