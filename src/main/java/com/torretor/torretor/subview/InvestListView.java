/*
 * Sub view listing the user's invest records a page at a time in a pull-to-refresh list. Each time
 * the title bar is set up, reset goes back to before the first page and loads it. Each load raises
 * pageNow before the request; onSuccess replaces the list when pageNow is 1 and appends otherwise,
 * and errors step pageNow back. The load, success and error paths all read and change pageNow.
 */
package com.torretor.torretor.subview;

import android.view.View;

import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.model.QuintStringHolder;
import com.torretor.torretor.util.AppConfig;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.webservice.RequestParameter;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webtask.InvestListTask;
import com.torretor.torretor.widge.NewXListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 投资记录
 */
public final class InvestListView extends BaseSubView implements WebRequestCallback {

	/**
	 * The page before the first: loadRecords adds one before sending, so the first request asks
	 * for page 1.
	 */
	private final int firstPage = 0;
	private int pageNow = firstPage;

	private NewXListView listView;

	InvestRecordAdapter adapter;
	List<QuintStringHolder> records = new ArrayList<QuintStringHolder>();

	public InvestListView(CMMMainActivity activity) {
		super(activity);
	}

	/**
	 * Asks for the next page with AppConfig.defaultCount rows per page; refresh is passed to the
	 * task, and tag 0 lets onSuccess recognise the reply.
	 */
	void loadRecords(Boolean refresh) {
		pageNow++;
		// 投资记录列表
		InvestListTask task = new InvestListTask(activity, refresh, false, "正在加载数据", this);
		task.setTag(0);
		task.execute(new RequestParameter[] { new RequestParameter("pageSize", "" + AppConfig.defaultCount),
				new RequestParameter("pageNow", "" + pageNow) });
	}

	/**
	 * Restarts paging: from firstPage 0 the load asks for page 1, so onSuccess replaces the rows
	 * instead of appending.
	 */
	final void reset() {
		pageNow = firstPage;
		loadRecords(true);
	}

	@Override
	final void initView() {
		// Starts from an empty record list each time the view is built.
		records = new ArrayList<QuintStringHolder>();
		contentView = inflater.inflate(R.layout.invest_record_view2, null);
		listView = (NewXListView) contentView.findViewById(R.id.listview);
		// Load-more stays off until onSuccess sees a full page.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new InvestRecordRefreshListener(this));
		adapter = new InvestRecordAdapter(this);
		listView.setAdapter(adapter);
		/** 添加默认空页面 */
		listView.setEmptyView(contentView.findViewById(R.id.ll_empty));
		listView.setOnItemClickListener(new InvestRecordItemClickListener(this));
	}

	@Override
	public void onError(WebException we) {
		// Shows the server's message, then rolls back as a network error does.
		AppUtils.showToast(activity, we.msg);
		onNetworkError(we);
	}

	@Override
	public final void onNetworkError(WebException we) {
		// The failed page is asked for again by the next load, and the list stops waiting.
		pageNow--;
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public final void onSuccess(Object data, int tag) {
		if (tag == 0) {
			List<QuintStringHolder> loadedRecords = (List<QuintStringHolder>) data;
			// Page 1 is a refresh: old rows are dropped and the pull-down indicator is stopped;
			// later pages append. If defaultCount were 10, a reply of 10 rows would turn load-more
			// on and one of 7 rows would turn it off.
			if (pageNow == 1)
				InvestListView.this.records.clear();// 清空数据源中存在的数据
			if (pageNow == 1)
				listView.stopRefresh();
			listView.stopLoadMore();
			// A full page may have a next one; a shorter page is the last.
			listView.setPullLoadEnable(loadedRecords.size() >= AppConfig.defaultCount);
			InvestListView.this.records.addAll(loadedRecords);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void setupTitleBar() {
		activity.showTitleBar();
		// The list reloads from page 1 every time the title bar is set up.
		reset();
		super.setupTitleBar();
	}

	@Override
	public View.OnClickListener getLeftButtonListener() {
		return new InvestRecordBackListener(this);
	}

	@Override
	public String getLeftButtonText() {
		return "返回";
	}

	@Override
	public String getTitle() {
		return "投资记录";
	}
}
