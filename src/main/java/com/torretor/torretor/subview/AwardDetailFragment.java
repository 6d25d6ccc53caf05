/*
 * Shows a paged list of score entries together with the user's available score. onRefresh sets
 * pageNo back to 0, and loadAwardDetails raises it by one before each request, so every call asks
 * for the next page. onSuccess, for tag 0, appends the parsed entries, or replaces them on page 1.
 * It also turns pull-to-load on or off depending on whether the page was full, and updates the
 * score text. onNetworkError rolls pageNo back so the failed page can be fetched again.
 * setupTitleBar starts a refresh each time the title bar is set up.
 */
package com.torretor.torretor.subview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.adapter.AwardDetailAdapter;
import com.torretor.torretor.model.AwardDetailModel;
import com.torretor.torretor.util.AppConfig;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.webservice.RequestParameter;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebResponse;
import com.torretor.torretor.webtask.MyAwardDetailTask;
import com.torretor.torretor.widge.NewXListView;
import com.torretor.torretor.widge.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public final class AwardDetailFragment extends BaseSubView implements
		WebRequestCallback, XListViewListener {

	private NewXListView listView;
	private AwardDetailAdapter adapter;
	private List<AwardDetailModel> items;
	/**
	 * Number of the last page requested. 0 means none yet, so the next load asks for page 1.
	 */
	private Integer pageNo = 0;
	private ImageView emptyView;
	private TextView availableScoreText;

	private void loadAwardDetails(boolean hasDialog) {
		// Raising the number before the request means pageNo already holds the page in flight when
		// onSuccess checks it against 1.
		pageNo += 1;
		// onSuccess acts only on replies carrying this tag.
		int tag = 0;
		Integer pageNow = pageNo;
		Integer pageSize = AppConfig.defaultCount;
		// hasDialog is true for a refresh and false for load-more, so only a refresh shows the
		// loading dialog.
		MyAwardDetailTask i = new MyAwardDetailTask(activity, hasDialog, false,
				"正在加载数据", this);
		i.setTag(tag);
		i.execute(new RequestParameter[] {
				new RequestParameter("pageNow", "" + pageNow),
				new RequestParameter("pageSize", "" + pageSize) });
	}

	@Override
	void initView() {
		items = new ArrayList<AwardDetailModel>();
		this.contentView = this.inflater.inflate(
				R.layout.activity_award_detial, null);
		listView = (NewXListView) contentView.findViewById(R.id.award_detail_listview);
		listView.setXListViewListener(this);
		availableScoreText = (TextView) contentView.findViewById(R.id.award_detail_avail_score);
		emptyView = (ImageView) contentView.findViewById(R.id.iv_empty);
		adapter = new AwardDetailAdapter(activity, items);
		listView.setAdapter(adapter);
	}

	@Override
	public void onError(WebException ex) {
		AppUtils.showToast(activity, ex.msg);
		onNetworkError(ex);
	}

	@Override
	public void onSuccess(Object i, int tag) {
		if(tag == 0){
			WebResponse response = (WebResponse) i;
			JSONObject o = response.data.getJSONObject("data");
			JSONArray array = o.getJSONArray("list");
			if(array == null){
				array = new JSONArray();
			}
			// Page 1 replaces the list and later pages append to it. Example: after a refresh
			// pageNo goes 0 → 1, so the old entries are cleared before the new ones are added.
			if(pageNo == 1){
				items.clear();
			}
			// A page shorter than AppConfig.defaultCount is taken as the last one. Example: with a
			// page size of 10, a reply of 7 disables pull-to-load. A reply of exactly 10 keeps it
			// on, so the next page may come back empty.
			if(array.size() < AppConfig.defaultCount){
				listView.setPullLoadEnable(false);
			}else{
				listView.setPullLoadEnable(true);
			}
			listView.stopLoadMore();
			listView.stopRefresh();

			for (int j = 0; j < array.size(); j++) {
				JSONObject detailJj = array.getJSONObject(j);
				// getIntValue gives 0 when "score" is absent, and the number is passed to the
				// model as text.
				AwardDetailModel detailModel = new AwardDetailModel(detailJj.getString("scoreOperTypeName"),detailJj.getString("createTime"),detailJj.getBoolean("plus"), String.valueOf(detailJj.getIntValue("score")) );
				items.add(detailModel);
			}
			// The empty image shows only while the list is empty.
			if(items.size() == 0){
				emptyView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.GONE);
			}
			adapter.notifyDataSetChanged();
			Integer availableScoreInter = o.getInteger("availableScore");
			availableScoreText.setText(String.valueOf(availableScoreInter));
		}
	}

	@Override
	public String getTitle() {
		return "积分明细";
	}

	@Override
	public void onNetworkError(WebException ex) {
		// The failed page is asked for again by the next load, and the list stops waiting.
		pageNo -= 1;
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	public void setupTitleBar() {
		// The refresh is started before the base title-bar setup, so every time the view is set up
		// its list reloads from page 1.
		onRefresh();
		super.setupTitleBar();
	}

	@Override
	public View.OnClickListener getLeftButtonListener() {
		return new BackClickListener(this);
	}

	@Override
	public String getLeftButtonText() {
		return "返回";
	}

	public AwardDetailFragment(CMMMainActivity a) {
		super(a);
	}

	@Override
	public void onRefresh() {
		// Resetting to 0 makes the load ask for page 1, which also makes onSuccess clear the old
		// entries.
		this.pageNo = 0;
		loadAwardDetails(true);
	}

	@Override
	public void onLoadMore() {
		loadAwardDetails(false);
	}
}
