/*
 * Lists the prizes that can be exchanged for score, along with the available score. setupTitleBar
 * sends a GoodsListTask tagged listRequestTag for page 1 with a page size of 1000. onSuccess
 * rebuilds items from that reply, sets a fresh ExchangeAdapter, and shows the empty image when no
 * prize comes back. A reply tagged exchangeRequestTag shows a toast and then calls setupTitleBar
 * to reload. The left title-bar button goes back, the right one opens the exchange records, and
 * tapping the detail layout pushes GOODDETAIL.
 */
package com.torretor.torretor.subview;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.model.DetailRecord;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.webservice.RequestParameter;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebResponse;
import com.torretor.torretor.webtask.GoodsListTask;

import java.util.ArrayList;
import java.util.List;

public final class IntegralExchangeFragment extends BaseSubView implements
		View.OnClickListener,WebRequestCallback{

	private RelativeLayout detailLayout;
	private ListView exchangeList;
	private TextView scoreText;
	/**
	 * The two tags, 0 and 2, must differ, so onSuccess can tell a list reply from an exchange
	 * reply.
	 */
	private int listRequestTag = 0;
	/**
	 * Not private, so other classes in this package can tag their requests with it.
	 */
	int exchangeRequestTag = 2;
	private ImageView emptyView;
	/**
	 * ExchangeAdapter reads this list directly. A list reply clears it just before the new adapter
	 * is set.
	 */
	List<DetailRecord> items;

	@Override
	void initView() {
		items = new ArrayList<DetailRecord>();
		this.contentView = this.inflater
				.inflate(R.layout.activity_integral_exchange, null);
		exchangeList = (ListView) contentView.findViewById(R.id.exchange_list);
		scoreText = (TextView) contentView
				.findViewById(R.id.integral_exchange_score_text);
		detailLayout = (RelativeLayout) contentView.findViewById(R.id.detail_layout);
		detailLayout.setOnClickListener(this);
		emptyView = (ImageView) contentView.findViewById(R.id.iv_exchange_empty);
	}

	public IntegralExchangeFragment(CMMMainActivity cmmMainActivity) {
		super(cmmMainActivity);
	}

	@Override
	public void onError(WebException ex) {
		AppUtils.showToast(activity, ex.msg);
	}

	@Override
	public void onSuccess(Object i, int tag) {
		if(tag == listRequestTag){
			WebResponse response = (WebResponse) i;
			JSONObject o = response.data.getJSONObject("data");
			// A reply without "list" is treated as an empty list.
			JSONArray array = o.getJSONArray("list");
			if(array == null){
				array = new JSONArray();
			}
			items.clear();
			for (int j = 0; j < array.size(); j++) {
				JSONObject detailJj = array.getJSONObject(j);
				// needScore is kept as text, and the last field is always given as an empty string
				// here.
				DetailRecord detailModel = new DetailRecord(
						detailJj.getString("id"),
						detailJj.getString("prizeName"),
						detailJj.getString("prizeDesc"),
						detailJj.getString("needScore"),
						"");
				items.add(detailModel);
			}
			if(items.size() == 0){
				emptyView.setVisibility(View.VISIBLE);
			}
			// A new adapter is set on each reply instead of notifying the old one, so the rows
			// rebind from the rebuilt list.
			exchangeList.setAdapter(new ExchangeAdapter(this));
			scoreText.setText(String.valueOf(o.getInteger("availableScore")));
		}
		// After a successful exchange, setupTitleBar reloads the list and the score.
		if(tag == exchangeRequestTag){
			AppUtils.showToast(activity, "兑换成功，礼品将于二个工作日内发放。");
			setupTitleBar();
		}

	}

	@Override
	public String getTitle() {
		return "我的积分";
	}

	@Override
	public void onNetworkError(WebException ex) {

	}

	public void setupTitleBar(){
		GoodsListTask i = new GoodsListTask(activity, true, false, "正在加载数据", this);
		i.setTag(listRequestTag);
		// All prizes are asked for in one large page, so this screen does no paging.
		i.execute(new RequestParameter[]{
				new RequestParameter("pageSize", 1000),
				new RequestParameter("pageNow", 1)
		});
		super.setupTitleBar();
	}

	@Override
	public View.OnClickListener getLeftButtonListener() {
		return new IntegralBackClickListener(this);
	}

	@Override
	public String getLeftButtonText() {
		return "返回";
	}

	@Override
	public View.OnClickListener getRightButtonListener() {
		return new ExchangeRecordClickListener(this);
	}

	@Override
	public String getRightButtonText() {
		return "兑换记录";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.detail_layout:
				getDataStore().pushView(SubViewEnum.GOODDETAIL);
				break;
			default:
				break;
		}
	}

}
