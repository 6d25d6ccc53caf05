/*
 * Lists the user's recharge records page by page in a list with pull-to-refresh and load-more.
 * setupTitleBar and pull-to-refresh call reloadFirstPage, load-more calls loadPage(false), and
 * each request reports back to onSuccess, onError or onNetworkError on this object. pageNow holds
 * the last requested page and is shared by all of these methods. A response for page 1 replaces
 * the list, and responses for later pages are appended to it.
 */
package com.torretor.torretor.subview;

import android.view.View;

import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.model.RechargeRecord;
import com.torretor.torretor.util.AppConfig;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.webservice.RequestParameter;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webtask.RechargeListTask;
import com.torretor.torretor.widge.NewXListView;

import java.util.ArrayList;
import java.util.List;

public final class RechargeRecordFragment extends BaseSubView implements WebRequestCallback
{
	private NewXListView listView;
	private RechargeRecordAdapter adapter;
	/**
	 * RechargeRecordAdapter reads this field directly; initView replaces it with a new list.
	 */
	List<RechargeRecord> records = new ArrayList<RechargeRecord>();
	private final int pageSize = 0;
	private int pageNow;
	
	public RechargeRecordFragment(CMMMainActivity activity)
	{
		super(activity);
		pageNow = 0;
	}
	
	final void loadPage(Boolean reload)
	{
		// pageNow is incremented before the request, so the first call sends pageNow=1. A failed
		// request moves it back.
		pageNow++;
		CMMMainActivity parentActivity = activity;
		boolean reloadCopy = reload.booleanValue();
		Integer defaultCount = AppConfig.defaultCount;
		Integer pageNowCopy = pageNow;
		RechargeListTask task = new RechargeListTask(parentActivity, reloadCopy, false, "正在加载数据", this);
		// Tag 0 is the only tag that onSuccess handles.
		task.setTag(0);
		task.execute(new RequestParameter[] { new RequestParameter("productChannelId", "2"), new RequestParameter("pageSize", "" + defaultCount), new RequestParameter("pageNow", "" + pageNowCopy) });
	}
	
	final void reloadFirstPage()
	{
		// Reset to 0 so loadPage sends page 1, which makes onSuccess clear the old records.
		pageNow = 0;
		loadPage(true);
	}

	@Override
	final void initView()
	{
		records = new ArrayList<RechargeRecord>();
		contentView = inflater.inflate(R.layout.recharge_record, null);
		listView = (NewXListView) contentView.findViewById(R.id.listview_recharge);
		// Load-more starts off; onSuccess turns it on only after a full page arrives.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new RechargeRefreshListener(this));
		adapter = new RechargeRecordAdapter(this);
		listView.setAdapter(adapter);
		listView.setEmptyView(contentView.findViewById(R.id.layout_empty_rechargerecord));
	}

	@Override
	public final void onError(WebException e)
	{
		AppUtils.showToast(activity, e.msg);
		// After the toast, onNetworkError rolls pageNow back and stops the list's refresh and
		// load-more indicators.
		onNetworkError(e);
	}

	@Override
	public final void onSuccess(Object result, int tag)
	{
		if(tag == 0)
		{
			List<RechargeRecord> moreRecords = (List<RechargeRecord>) result;
			if(pageNow == 1)
			{
				records.clear();
				listView.stopRefresh();
			}
			// Fewer rows than a full page marks the end. With defaultCount 10, a reply of 7 rows
			// disables load-more and shows 已全部加载, while a reply of 10 keeps load-more enabled.
			if(moreRecords.size() < AppConfig.defaultCount)
			{
				listView.stopLoadMore();
				listView.setPullLoadEnable(false);
				AppUtils.showToast(activity, "已全部加载");
			}
			else
			{
				listView.stopLoadMore();
				listView.setPullLoadEnable(true);
			}
			records.addAll(moreRecords);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void onNetworkError(WebException e)
	{
		// The failed page is asked for again by the next load, and the list stops waiting.
		pageNow--;
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public final String getTitle()
	{
		return "充值记录";
	}
	
	@Override
	public final void setupTitleBar()
	{
		activity.showTitleBar();
		reloadFirstPage();
		super.setupTitleBar();
	}
	
	@Override
	public final View.OnClickListener getLeftButtonListener()
	{
		return new RechargeBackListener(this);
	}
	
	@Override
	public final String getLeftButtonText()
	{
		return "返回";
	}
	
}
