/*
 * Shows a paged list of points-exchange records with pull-to-refresh and load-more. onRefresh
 * resets the page counter and loadRecords asks the server for the next page. onSuccess then merges
 * the page into records, which ExchangeRecordAdapter reads directly. Errors roll the counter back
 * so the same page is asked for again. The empty image and the list header swap visibility
 * depending on whether any records are held.
 */
package com.torretor.torretor.subview;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.util.AppConfig;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.webservice.RequestParameter;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebResponse;
import com.torretor.torretor.webtask.MyIntegralExchangeListTask;
import com.torretor.torretor.widge.NewXListView;
import com.torretor.torretor.widge.XListViewListener;

public final class ExchangeRecordPage extends BaseSubView implements
		WebRequestCallback,XListViewListener{
	View headerView;
	private ExchangeRecordAdapter adapter;
	JSONArray records;
	private NewXListView listView;
	private ImageView emptyView;

	/**
	 * One-based number of the most recent page requested. It is null until onRefresh first sets
	 * it, so loadRecords must not run before onRefresh.
	 */
	private Integer pageNow;
	
	public ExchangeRecordPage(CMMMainActivity activity) {
		super(activity);
	}

	private void loadRecords(boolean refresh) {
		// The counter is raised before the request, so after a refresh the first call asks for
		// page 1 and each load-more asks for the following page.
		this.pageNow = this.pageNow + 1;
		MyIntegralExchangeListTask task = new MyIntegralExchangeListTask(this.activity,
				refresh, false, "正在加载数据", this);
		// Tag 0 is set on the task, but onSuccess does not look at the request id.
		task.setTag(0);
		task.execute(new RequestParameter[] {
				new RequestParameter("pageNow", this.pageNow + ""),
				new RequestParameter("pageSize", AppConfig.defaultCount + "") });
	}

	@Override
	final void initView() {
		this.contentView = this.inflater
				.inflate(R.layout.exchange_record, null);
		this.emptyView = (ImageView) this.contentView.findViewById(R.id.iv_invite_empty);
		this.listView = ((NewXListView) this.contentView.findViewById(R.id.listView));
		this.listView.setXListViewListener(this);
		this.headerView = View.inflate(this.activity, R.layout.exchange_head, null);
		this.listView.addHeaderView(this.headerView);
		// Created before the adapter, because the adapter reads records for its count and rows.
		this.records = new JSONArray();
		this.adapter = new ExchangeRecordAdapter(this);
		this.listView.setAdapter(adapter);
		// The first load goes through onRefresh so that pageNow is set to 0 before loadRecords
		// increments it.
		onRefresh();
	}

	@Override
	public final void onError(WebException e) {
		// After the message is shown, handling continues as a network error, which rolls the page
		// counter back and stops the list's spinners.
		AppUtils.showToast(this.activity, e.msg);
		onNetworkError(e);
	}

	@Override
	public final void onNetworkError(WebException e) {
		// The failed page is asked for again by the next load, and the list stops waiting.
		this.pageNow = this.pageNow - 1;
		this.listView.stopRefresh();
		this.listView.stopLoadMore();
	}

	@Override
	public final void onSuccess(Object content, int requestId) {
		JSONArray jsonArray = ((WebResponse) content).data
				.getJSONObject("data").getJSONArray("list");
		if(jsonArray == null) jsonArray = new JSONArray();

		// Page 1 means a refresh, so previous records are dropped; later pages are appended.
		if (this.pageNow == 1){
			this.records.clear();
		}
		// A short page means there is nothing more to fetch. For example, with defaultCount 10 a
		// reply of 7 items turns load-more off, while 10 items keeps it on.
		if(jsonArray.size() < AppConfig.defaultCount){
			this.listView.setPullLoadEnable(false);
		}else{
			this.listView.setPullLoadEnable(true);
		}
		
		this.listView.stopRefresh();
		this.listView.stopLoadMore();

		this.records.addAll(jsonArray);
		// The empty image and the header are judged on the total held, not on this page alone, so
		// an empty later page leaves earlier records visible.
		if(0 == this.records.size()){
			this.emptyView.setVisibility(View.VISIBLE);
			this.headerView.setVisibility(View.GONE);
		}else{
			this.emptyView.setVisibility(View.GONE);
			this.headerView.setVisibility(View.VISIBLE);
		}
		this.adapter.notifyDataSetChanged();
	}

	@Override
	public final String getTitle() {
		return "积分兑换记录";
	}

	@Override
	public final void setupTitleBar() {
		super.setupTitleBar();
	}
	
	@Override
	public final String getLeftButtonText(){
		return "返回";
	}
	
	@Override
	public final View.OnClickListener getLeftButtonListener(){
		return new ExchangeBackListener(this);
	}

	@Override
	public final void onRefresh() {
		// Resetting to 0 makes loadRecords request page 1 and tells onSuccess to clear old
		// records.
		this.pageNow = 0;
		loadRecords(true);
	}

	@Override
	public final void onLoadMore() {
		// Refresh is passed as false, so this request is made without the refresh flag.
		loadRecords(false);
		
	}
}
