/*
 * Pages through withdrawal records. currentPage counts the pages already requested: each load
 * increments it before sending pageNow, a refresh resets it first, and a failure steps it back.
 * onSuccess clears the list when page 1 arrives, appends the new page, and turns pull-to-load-more
 * on or off depending on whether the page was full. The record list is package-visible because the
 * adapter reads it.
 */
package com.torretor.torretor.subview;

import android.view.View;

import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.model.WithdrawRecord;
import com.torretor.torretor.util.AppConfig;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.webservice.RequestParameter;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webtask.WithdrawListTask;
import com.torretor.torretor.widge.NewXListView;

import java.util.ArrayList;
import java.util.List;

public final class WithdrawListSubView extends BaseSubView implements
		WebRequestCallback{
	private NewXListView listView;
	List<WithdrawRecord> withdrawRecords = new ArrayList<WithdrawRecord>();
	private WithdrawListAdapter adapter;
	/**
	 * Page numbers start at 1 for requests, because loadWithdrawList increments before sending. A
	 * reset to 0 therefore asks for page 1.
	 */
	private final int startPage = 0;
	private int currentPage = startPage;
	void loadWithdrawList(Boolean loadmore) {
		// Incremented before the reply arrives, so onSuccess compares against the page just
		// requested. For example, after a refresh this is 1.
		currentPage++;
		WithdrawListTask withdrawListTask = new WithdrawListTask(activity,
				loadmore, false, "正在加载数据", this);
		withdrawListTask.setTag(0);
		// Sends product channel "2", the configured page size, and the page number.
		withdrawListTask.execute(new RequestParameter("productChannelId", "2"),
				new RequestParameter("pageSize", AppConfig.defaultCount + ""),
				new RequestParameter("pageNow", currentPage+""));
	}

	final void reloadFirstPage() {
		// Resetting to startPage makes the next request page 1, whose reply clears the old
		// records.
		currentPage = startPage;
		this.loadWithdrawList(true);
	}
	
	public WithdrawListSubView(CMMMainActivity activity) {
		super(activity);
	}


	@Override
	final void initView() {
		this.withdrawRecords = new ArrayList<WithdrawRecord>();
		this.contentView = inflater.inflate(R.layout.layout_withdraw_list,
				null);
		this.listView = (NewXListView) this.contentView
				.findViewById(R.id.lv_withdraw_list);
		// 上拉加载更多
		listView.setPullLoadEnable(false);
		// Pull-to-load-more starts disabled and is only enabled by onSuccess after a full page.
		listView.setXListViewListener(new WithdrawListPullListener(this));
		this.adapter = new WithdrawListAdapter(this);
		this.listView.setAdapter(adapter);
		// The empty view is shown while the record list has no items.
		listView.setEmptyView(contentView.findViewById(R.id.ll_common_empty));
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.torretor.torretor.webservice.WebRequestCallback#onNetworkError(
	 * com.torretor.torretor.webservice.WebException)
	 */
	@Override
	public final void onNetworkError(WebException e) {
		// The failed page is asked for again by the next load, and the list stops waiting.
		currentPage--;
		listView.stopRefresh();
		listView.stopLoadMore();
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
		// Shows the server's message, then rolls back the page count and stops the loading
		// indicators, as for a network error.
		onNetworkError(e);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.torretor.torretor.webservice.WebRequestCallback#onSuccess(java
	 * .lang.Object, int)
	 */
	@Override
	public final void onSuccess(Object obj, int tag) {
		
		if (tag == 0) {
			List<WithdrawRecord> list = (List<WithdrawRecord>) obj;
			// Page 1 replaces the records, which is how a refresh drops the old list.
			if (currentPage == 1) {
				this.withdrawRecords.clear();
				listView.stopRefresh();
			}
			// A page shorter than the page size means no more pages. For example, with a page size
			// of 10, a page of 4 records disables load-more and shows the all-loaded toast.
			if (list.size() < AppConfig.defaultCount) {
				listView.stopLoadMore();
				listView.setPullLoadEnable(false);
				AppUtils.showToast(this.activity, "已全部加载");
			} else {
				listView.stopLoadMore();
				listView.setPullLoadEnable(true);
			}
			// Records are appended after the page-1 clear, so later pages add to the list.
			this.withdrawRecords.addAll(list);
			this.adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public final String getTitle() {
		return "提现记录";
	}
	
	@Override
	public final void setupTitleBar() {
		activity.showTitleBar();
		// The list is reloaded from page 1 each time the title bar is set up.
		this.reloadFirstPage();
		super.setupTitleBar();
	}
	
	@Override
	public final View.OnClickListener getLeftButtonListener() {
		return new WithdrawListBackClickListener(this);
	}
	@Override
	public final String getLeftButtonText() {
		return "返回";
	}

}
