/*
 * Builds a two-tab coupon screen: a ViewPager holding two lists, with a cursor image under the
 * tabs that slides to the selected tab. initView inflates the layout, places the cursor, wires up
 * the tabs and pager, and sends the first-tab request. onSuccess sorts each response by its
 * request id and fills the matching list. CouponPageChangeListener and CouponTabClickListener read
 * and write the package-private fields (pager, cursor, tabs, currentPage, cursor sizes,
 * pageLoadId). The page-change listener also sends the second tab's request.
 */
package com.torretor.torretor.subview;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.adapter.CouponListAdapter;
import com.torretor.torretor.adapter.UsedCouponAdapter;
import com.torretor.torretor.model.Coupon;
import com.torretor.torretor.request.WebTaskLauncher;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

public final class CouponPage extends BaseSubView implements
		WebRequestCallback {
	ViewPager viewPager;  
	private ListView rushList;
	private ListView winList;
	/**
	 * Left margin in pixels that centres the cursor image within the first half of the screen.
	 * CouponPageChangeListener uses it to work out how far the cursor moves per tab.
	 */
	int cursorOffset = 0;
	ImageView cursor;
	/**
	 * CouponPageChangeListener reads this as the start of the cursor animation and only then
	 * overwrites it with the new page.
	 */
	int currentPage = 0;  // 初始显示第一页
	int cursorWidth;
	TextView rushTab;
	TextView winTab;
	private List<Coupon> tickets;
	private List<View> pages;
	/**
	 * Nothing assigns this field, so it stays 0 and tags first-tab requests; pageLoadId (1) tags
	 * second-tab requests, and onSuccess tells them apart by these two numbers.
	 */
	private int initialLoadId;
	int pageLoadId = 1;

	public CouponPage(CMMMainActivity activity) {
		super(activity);
	}

	@Override
	final void initView() {
		this.tickets = new ArrayList<Coupon>();
		this.contentView = this.inflater.inflate(R.layout.winning_record, null);
		
		this.cursor = (ImageView)this.contentView.findViewById(R.id.wr_cursor);
		
		// 获取图片宽度  
		this.cursorWidth = BitmapFactory.decodeResource(this.contentView.getResources(), R.drawable.line).getWidth();
		
		// 获取分辨率宽度  
		DisplayMetrics dm = new DisplayMetrics();
		((Activity)this.contentView.getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
		// For example, a screen 1080 px wide with a 100 px line image gives (540 - 100) / 2 = 220,
		// so the cursor sits 220 px in from the left of its 540 px half.
		this.cursorOffset = (dm.widthPixels / 2 - this.cursorWidth) / 2;
		
		Matrix matrix = new Matrix();  
		// Moves the cursor image right by that margin so it starts under the first tab.
		matrix.postTranslate(this.cursorOffset, 0);  
		this.cursor.setImageMatrix(matrix);  
		
		// 将添加tab和页面
		this.rushTab = ((TextView)this.contentView.findViewById(R.id.wr_rush));
		this.winTab = ((TextView)this.contentView.findViewById(R.id.wr_win));
		this.rushTab.setText("抢购记录");
		this.winTab.setText("中奖记录");
		this.rushTab.setOnClickListener(new CouponTabClickListener(this, 0));
		this.winTab.setOnClickListener(new CouponTabClickListener(this, 1));
		this.viewPager = ((ViewPager)this.contentView.findViewById(R.id.vp_winning));
		this.pages = new ArrayList<View>();
		
		// 抢购记录
		View rushView = inflater.inflate(R.layout.coupon_list, null);
		rushList = (ListView)rushView.findViewById(R.id.ul_list_prize_record);
		// 中奖记录
		View winView = inflater.inflate(R.layout.coupon_list_used, null);
		winList = (ListView)winView.findViewById(R.id.used_coupon_list);
		
		this.pages.add(this.rushList);
		this.pages.add(this.winList);
		// Page order follows the list order: page 0 is the first-tab list, page 1 the second-tab
		// list.
		this.viewPager.setAdapter(new CouponPagerAdapter(this, this.pages));
		this.viewPager.setCurrentItem(0);
		// This must come after cursorOffset and cursorWidth are set, because the listener's
		// constructor reads them to compute its tab width.
		this.viewPager.setOnPageChangeListener(new CouponPageChangeListener(this));
		
		// Only the first tab is fetched here; the second tab's request is sent when its page gets
		// selected.
		loadTickets(true);
	}

	/**
	 * Sends the first-tab request tagged with initialLoadId; the result comes back through
	 * onSuccess. CouponPageChangeListener calls this again each time page 0 is selected.
	 */
	public final void loadTickets(Boolean refresh) {
		WebTaskLauncher.loadMyVoucherOne(this.activity, refresh, "正在加载数据", this, this.initialLoadId);
	}
	
	@Override
	public final void onError(WebException e) {}

	@Override
	public final void onNetworkError(WebException e) {}

	@Override
	public final void onSuccess(Object content, int requestId) {
		if (requestId == this.initialLoadId) {
			JSONArray jsonArray = ((WebResponse) content).data
					.getJSONObject("data").getJSONArray("list");
			// A response without a list counts as empty, so the list view is reset to no rows
			// instead of keeping old ones.
			if (jsonArray == null) {
				jsonArray = new JSONArray();
			}
			this.tickets = new ArrayList<Coupon>();
			for (int i = 0; i < jsonArray.size(); i++) {
				JSONObject jo = jsonArray.getJSONObject(i);
				// getIntValue gives 0 when value is absent, so a coupon with no amount shows as
				// zero.
				Coupon coupon = new Coupon(jo.getString("ticketType"),
						jo.getIntValue("value"), 
						jo.getString("ticketName"),
						jo.getString("endDate"),
						jo.getBoolean("expire"));
				this.tickets.add(coupon);
			}
			CouponListAdapter adapter = new CouponListAdapter(this.activity, this.tickets);
			this.rushList.setAdapter(adapter);
		}
		if (requestId == this.pageLoadId) {
			
			this.tickets = new ArrayList<Coupon>();
			JSONArray jsonArray = ((WebResponse) content).data
					.getJSONObject("data").getJSONArray("list");
			if (jsonArray == null) {
				jsonArray = new JSONArray();
			}
			for (int i = 0; i < jsonArray.size(); i++) {
				JSONObject jo = jsonArray.getJSONObject(i);
				Coupon coupon = new Coupon(jo.getString("ticketType"),
						jo.getIntValue("value"), 
						jo.getString("ticketName"),
						jo.getString("endDate"),
						jo.getBoolean("expire"));
				this.tickets.add(coupon);
			}
			
			UsedCouponAdapter adapter = new UsedCouponAdapter(this.activity, this.tickets);
			this.winList.setAdapter(adapter);
		}
	}

	@Override
	public final String getTitle() {
		return "我的代金券";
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
		return new CouponBackListener(this);
	}
	

}
