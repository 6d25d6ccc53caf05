/*
 * Shows a paged list of activity entries loaded from the server. setupTitleBar calls onRefresh,
 * which resets pageNo and calls loadActivities; onLoadMore calls loadActivities for the next page.
 * loadActivities starts an ActivityListTask with this view as its callback. onSuccess appends the
 * returned entries to items, clears them first on page 1, and rebuilds the adapter. The error
 * callbacks roll pageNo back, so the request sender and the callbacks share pageNo and items.
 */
package com.torretor.torretor.subview;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torretor.torretor.R;
import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.model.TripleStringHolder;
import com.torretor.torretor.util.AppConfig;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.webservice.RequestParameter;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebResponse;
import com.torretor.torretor.webtask.ActivityListTask;
import com.torretor.torretor.widge.NewXListView;
import com.torretor.torretor.widge.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public final class ActivityListView extends BaseSubView implements
		WebRequestCallback, XListViewListener
{

	public ActivityListView(CMMMainActivity activity)
	{
		super(activity);
	}

	/**
	 * Backing data for ImageTextAdapter. Each entry holds picPath, name and url from one JSON
	 * element, in that order.
	 */
	List<TripleStringHolder> items;
	
	private NewXListView listView;
	/**
	 * Number of the last page requested. It is 0 before any request, so the first load asks for
	 * page 1.
	 */
	private Integer pageNo = 0;
	private ImageView emptyView;
	
	private void loadActivities(boolean showLoading)
	{
		// Incremented before the request, so pageNo already names the page that onSuccess
		// receives; onSuccess treats a value of 1 as a fresh first page.
		this.pageNo++;
		ActivityListTask task = new ActivityListTask(this.activity, showLoading, false, "\u6b63\u5728\u52a0\u8f7d\u6570\u636e", this);
		// onSuccess does not check this tag.
		task.setTag(0);
		task.execute(new RequestParameter[]
		{ new RequestParameter("pageSize", "" + AppConfig.defaultCount), 
			new RequestParameter("pageNow", "" + this.pageNo) });
	}

	@Override
	final void initView()
	{

		// Must exist before the adapter below is built on this view.
		items = new ArrayList<TripleStringHolder>();

		this.contentView = this.inflater.inflate(R.layout.activity_list, null);
		this.listView = ((NewXListView) this.contentView
				.findViewById(R.id.activity_listview));
		this.emptyView = ((ImageView) this.contentView
				.findViewById(R.id.activity_empty));
		this.listView.setXListViewListener(this);
		this.listView.setDividerHeight(10);
		this.listView.setAdapter(new ImageTextAdapter(this));
		this.listView
				.setOnItemClickListener(new ActivityItemClickListener(this));

	}
	
	@Override
	public final void onError(WebException e)
	{
		// Falls through to onNetworkError so that both error paths share the page rollback and
		// stop the list indicators.
		AppUtils.showToast(this.activity, e.msg);
		onNetworkError(e);
	}

	@Override
	public final void onNetworkError(WebException e)
	{
		// The failed page is asked for again by the next load, and the list stops waiting.
		this.pageNo--;
		this.listView.stopRefresh();
		this.listView.stopLoadMore();
	}

	@Override
	public final void onSuccess(Object result, int tag)
	{
		JSONObject obj = ((WebResponse) result).data;

		// The entries are expected under data.data.list in the response.
		JSONObject dataObject = obj.getJSONObject("data");
		JSONArray productArray = dataObject.getJSONArray("list");
		// A missing list is handled as an empty page, so the indicators, load-more flag and empty
		// view still update.
		if (productArray == null)
		{
			productArray = new JSONArray();
		}
		// Page 1 means a refresh: the old entries are dropped and the pull-down indicator ends.
		if (pageNo.intValue() == 1)
		{
			items.clear();
			this.listView.stopRefresh();
		}
		this.listView.stopLoadMore();
		// A short page is taken as the last one. With defaultCount 10, a page of 7 disables
		// load-more. An exactly full last page leaves it enabled; the next load then returns 0
		// entries and disables it.
		if (productArray.size() < AppConfig.defaultCount.intValue())
		{
			this.listView.setPullLoadEnable(false);
		}

		for (int i = 0; i < productArray.size(); i++)
		{
			JSONObject product = productArray.getJSONObject(i);
			String url = product.getString("url");
			TripleStringHolder item = new TripleStringHolder(
					product.getString("picPath"),
					product.getString("name"), url);
			items.add(item);
		}

		// Checks the total across all loaded pages, so it only triggers when page 1 returned
		// nothing.
		if (items.size() == 0)
		{
			this.emptyView.setVisibility(View.VISIBLE);
		}

		// A new adapter is set so the list re-reads the whole items list.
		this.listView.setAdapter(new ImageTextAdapter(this));
		// remember when the activity list was last loaded
		Context context = this.activity;
		long currentTimeMillis = System.currentTimeMillis();
		// Mode 0 is Context.MODE_PRIVATE. commit writes synchronously on this thread.
		SharedPreferences.Editor editor = context.getSharedPreferences("user_info", 0).edit();
		editor.putLong("activity_time", currentTimeMillis);
		editor.commit();
	}

  @Override
  public final String getTitle()
  {
    return "\u6d3b\u52a8\u4e2d\u5fc3";
  }

    @Override
    public final View.OnClickListener getLeftButtonListener()
    {
      return new ActivityListBackListener(this);
    }

    @Override
    public final String getLeftButtonText()
    {
      return "\u8fd4\u56de";
    }
    
    
    @Override
    public void onRefresh()
	{
		// Reset to 0 so that the increment in loadActivities requests page 1.
		this.pageNo = 0;
		loadActivities(true);
	}

	@Override
	public void onLoadMore()
	{
		loadActivities(false);
	}
	
	@Override
	public final void setupTitleBar()
	{
		// The first load starts here, before the base class sets up the title bar.
		onRefresh();
		super.setupTitleBar();
	}
  
}
