/*
 * Transaction history screen: a paged list of account entries, the total available balance, and
 * buttons that open recharge or withdrawal. setupTitleBar triggers a refresh, and loadRecords
 * advances pageNow and runs MyDealRecordTask. onSuccess appends the parsed MoneyDetailModel rows
 * to records, which the single adapter made in initView holds, and then notifies that adapter.
 * Errors roll pageNow back through onNetworkError. Amounts are shown with two decimals.
 */
package com.torretor.torretor.subview;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.adapter.MoneyDetailAdapter;
import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.model.MoneyDetailModel;
import com.torretor.torretor.util.AppConfig;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.webservice.RequestParameter;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebResponse;
import com.torretor.torretor.webtask.MyDealRecordTask;
import com.torretor.torretor.widge.NewXListView;
import com.torretor.torretor.widge.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public final class MoneyDetailSubView extends BaseSubView implements
		OnClickListener, WebRequestCallback, XListViewListener {

	private ImageView emptyView;
	private TextView totalAvailableText;
	private Button withdrawButton;
	private Button rechargeButton;
	private NewXListView listView;
	private Integer pageNow = 0;
	private MoneyDetailAdapter adapter;
	/**
	 * The list the adapter was built on. It is cleared and filled in place and never replaced, so
	 * the adapter sees every change.
	 */
	private List<MoneyDetailModel> records;

	public MoneyDetailSubView(CMMMainActivity activity) {
		super(activity);
	}

	@Override
	final void initView() {
		this.records = new ArrayList<MoneyDetailModel>();
		this.contentView = this.inflater.inflate(
				R.layout.activity_moneydetail, null);
		this.totalAvailableText = (TextView) this.contentView
				.findViewById(R.id.total_money_detail);
		this.withdrawButton = (Button) this.contentView
				.findViewById(R.id.withdraw_btn);
		this.rechargeButton = (Button) this.contentView
				.findViewById(R.id.recharge_btn);
		this.listView = (NewXListView) this.contentView
				.findViewById(R.id.moneydetail_list);
		// Built once on records, so later loads only need notifyDataSetChanged.
		this.adapter = new MoneyDetailAdapter(this.activity, this.records);
		this.listView.setAdapter(this.adapter);
		this.emptyView = (ImageView) contentView
				.findViewById(R.id.userdata_rel_ima);
		this.listView.setXListViewListener(this);
		this.withdrawButton.setOnClickListener(this);
		this.rechargeButton.setOnClickListener(this);
	}

	@Override
	public final void onRefresh() {
		this.pageNow = 0;
		this.loadRecords(true);
		
	}

	@Override
	public final void onLoadMore() {
		this.loadRecords(false);
	}

	private void loadRecords(boolean loading) {
		// A refresh resets pageNow to 0, so this asks for page 1; each load more asks for the next
		// page.
		this.pageNow++;
		Integer pageNow = this.pageNow;
		Integer pageSize = AppConfig.defaultCount;

		MyDealRecordTask task = new MyDealRecordTask(this.activity, loading,
				false, "正在加载数据", this);
		task.setTag(0);
		task.execute(new RequestParameter("pageNow", "" + pageNow),
				new RequestParameter("pageSize", "" + pageSize));
	}

	@Override
	public final void onSuccess(Object result, int tag) {
		if (tag == 0) {
			WebResponse webResponse = (WebResponse) result;
			JSONObject dataObject = webResponse.data.getJSONObject("data");
			JSONArray jsonArray = dataObject.getJSONArray("list");
			if (jsonArray == null) {
				jsonArray = new JSONArray();
			}
			// Read before the rows; its totalAvailable fills the balance text at the end.
			JSONObject customerAccount = dataObject
					.getJSONObject("customerAccount");

			// pageNow is unboxed here, so this compares values. Page 1 replaces the list and later
			// pages append to it.
			if (this.pageNow == 1) {
				this.records.clear();
			}

			// A page shorter than the page size is taken to mean there is no further page, so
			// pull-to-load is switched off.
			if (jsonArray.size() < AppConfig.defaultCount) {
				this.listView.setPullLoadEnable(false);
			} else {
				this.listView.setPullLoadEnable(true);
			}
			this.listView.stopRefresh();

			for (int i = 0; i < jsonArray.size(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);

				// Amounts go through %.02f, which rounds to two decimals in the default locale;
				// for example, 3.456 becomes 3.46.
				MoneyDetailModel record = new MoneyDetailModel(
						jsonObject.getString("customerPointTypeName"),
						jsonObject.getString("createTime"), 
						jsonObject.getBoolean("plus"), String.format("%.02f", jsonObject.getDouble("amount")),
						String.format("%.02f", jsonObject.getDouble("availableAmount")),
						jsonObject.getIntValue("pointColorType"));

				this.records.add(record);
			}
			// Checked after the merge, so the empty image shows only when no rows are held at all,
			// not when a later page comes back empty.
			if (records.size()==0) {
				emptyView.setVisibility(View.VISIBLE);;
			} else {
				emptyView.setVisibility(View.GONE);
			}
			this.adapter.notifyDataSetChanged();
			this.totalAvailableText.setText(String.format("%.02f", customerAccount.getDouble("totalAvailable")));
		}
	}

	@Override
	public final void onError(WebException exception) {
		AppUtils.showToast(this.activity, exception.msg);
		// Routing through onNetworkError makes server errors also undo the page advance and stop
		// the list's indicators.
		onNetworkError(exception);
	}

	@Override
	public final void onNetworkError(WebException exception) {
		// The failed page is asked for again by the next load, and the list stops waiting.
		this.pageNow--;
		this.listView.stopRefresh();
		this.listView.stopLoadMore();
	}

	@Override
	public final void setupTitleBar() {
		// The refresh comes first, so each title-bar setup reloads from page 1.
		this.onRefresh();
		super.setupTitleBar();
	}

	@Override
	public final String getTitle() {
		return "交易明细";
	}

	@Override
	public final String getLeftButtonText() {
		return "返回";
	}

	@Override
	public final OnClickListener getLeftButtonListener() {
		return new MoneyDetailBackListener(this);
	}

	@Override
	public final void onClick(View view) {
		// Each button pushes its own sub-view; clicks from other ids do nothing.
		switch (view.getId()) {
		case R.id.recharge_btn:
			this.getDataStore().pushView(SubViewEnum.RECHARGE);
			break;
		case R.id.withdraw_btn:
			this.getDataStore().pushView(SubViewEnum.WITHDRAW);
			break;
		}
	}
}
