/*
 * Paged list of prizes that can be exchanged for points, plus the success notice for an exchange.
 * setupTitleBar starts a refresh, and loadPrizes advances pageNow and runs GoodsListTask.
 * onSuccess turns each returned row into a DetailRecord in prizes, which PrizeListAdapter reads
 * directly. A confirmed exchange reports back here under tag 2. The left title button pops this
 * view and the right one opens the exchange records.
 */
package com.torretor.torretor.subview;

import android.view.View.OnClickListener;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.model.DetailRecord;
import com.torretor.torretor.util.AppConfig;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.webservice.RequestParameter;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebResponse;
import com.torretor.torretor.webtask.GoodsListTask;
import com.torretor.torretor.widge.NewXListView;
import com.torretor.torretor.widge.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public final class IntegralExchangeSubView extends BaseSubView implements
		WebRequestCallback, XListViewListener {

	/**
	 * pageNow and firstPage are boxed, so the == test in onSuccess compares references. It holds
	 * for 1 because autoboxing returns the cached Integer instance for small values.
	 */
	private final Integer firstPage = 1;
	private final Integer defaultTag = 0;
	private Integer pageNow = 0;
	private NewXListView listView;
	/**
	 * Shared with PrizeListAdapter, which indexes into it on every getView call.
	 */
	List<DetailRecord> prizes;

	public IntegralExchangeSubView(CMMMainActivity activity) {
		super(activity);
	}

	@Override
	final void initView() {
		this.prizes = new ArrayList<DetailRecord>();
		this.contentView = this.inflater.inflate(R.layout.activity_btexchange,
				null);
		this.listView = (NewXListView) this.contentView
				.findViewById(R.id.btexchange_list);
		this.listView.setXListViewListener(this);
	}

	@Override
	public final void onSuccess(Object result, int tag) {
		if (tag == defaultTag) {
			WebResponse webResponse = (WebResponse) result;
			JSONObject jsonObject = webResponse.data.getJSONObject("data");

			JSONArray jsonArray = jsonObject.getJSONArray("list");
			// A missing list counts as an empty page; on the first page the list then ends up
			// cleared and loading more is switched off.
			if (jsonArray == null) {
				jsonArray = new JSONArray();
			}
			if (pageNow == firstPage) {
				this.prizes.clear();
			}

			// A page shorter than the page size is taken to mean there is no further page, so
			// pull-to-load is switched off.
			if (jsonArray.size() < AppConfig.defaultCount) {
				this.listView.setPullLoadEnable(false);
			} else {
				this.listView.setPullLoadEnable(true);
			}
			this.listView.stopLoadMore();
			this.listView.stopRefresh();

			for (int i = 0; i < jsonArray.size(); i++) {
				JSONObject prizeObject = jsonArray.getJSONObject(i);

				DetailRecord record = new DetailRecord(
						prizeObject.getString("id"),
						prizeObject.getString("prizeName"),
						prizeObject.getString("prizeDesc"),
						prizeObject.getString("needScore"), "");

				this.prizes.add(record);

			}
			// A new adapter is set on every response; it reads prizes live, so appended pages show
			// as well.
			listView.setAdapter(new PrizeListAdapter(this));

		}
		if (tag == 2) {
			AppUtils.showToast(this.activity, "兑换成功！");
		}
	}

	private void loadPrizes(boolean loading) {
		// Incremented before the request, so a refresh from 0 asks for page 1 and each load more
		// asks for the next page.
		this.pageNow++;
		Integer pageNow = this.pageNow;
		Integer pageSize = AppConfig.defaultCount;

		GoodsListTask task = new GoodsListTask(activity, loading, false,
				"加载数据中...", this);
		task.setTag(defaultTag);
		task.execute(new RequestParameter("pageNow", "" + pageNow),
				new RequestParameter("pageSize", "" + pageSize));
	}

	@Override
	public final void onRefresh() {
		this.pageNow = 0;
		this.loadPrizes(true);
	}

	@Override
	public final void onLoadMore() {
		this.loadPrizes(false);
	}

	@Override
	public final void onError(WebException exception) {
		AppUtils.showToast(this.activity, exception.msg);
	}

	@Override
	public final void onNetworkError(WebException exception) {
	}

	@Override
	public final void setupTitleBar() {
		// Refreshing before the base setup reloads the first page each time the title bar is set
		// up.
		this.onRefresh();
		super.setupTitleBar();
	}

	@Override
	public final String getTitle() {
		return "我的钱豆";
	}

	@Override
	public final String getLeftButtonText() {
		return "返回";
	}

	@Override
	public final OnClickListener getLeftButtonListener() {
		return new IntegralExchangeBackListener(this);
	}

	@Override
	public final String getRightButtonText() {
		return "兑换记录";
	}

	@Override
	public final OnClickListener getRightButtonListener() {
		return new ExchangeRecordListener(this);
	}
}
