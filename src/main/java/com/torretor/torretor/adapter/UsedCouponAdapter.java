/*
 * Shows used coupons, one row per Coupon, with a title, a green price, a date and a status line.
 * getView inflates a row once, caches its views in a UsedCouponViewHolder tag, and rebinds the
 * four text views on every call.
 */
package com.torretor.torretor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torretor.torretor.R;
import com.torretor.torretor.model.Coupon;
import com.torretor.torretor.util.AppUtils;

import java.util.List;

public final class UsedCouponAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private Context context;
	/**
	 * The caller's list is kept by reference and must not be null, since getCount reads it
	 * directly.
	 */
	private List<Coupon> items;
	private int padding = 20;
	
	public UsedCouponAdapter(Context context, List<Coupon> items) {
		this.padding = AppUtils.dip2px(context, 10.0F);
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		UsedCouponViewHolder viewHolder;
		if (convertView == null) {
			// The row is inflated without a parent; the list view attaches the returned view
			// itself.
			convertView = inflater.inflate(R.layout.coupon_utilized_list_item, null);
			viewHolder = new UsedCouponViewHolder(this);
			viewHolder.titleText = (TextView)convertView.findViewById(R.id.txt_title);
			viewHolder.priceText = (TextView)convertView.findViewById(R.id.txt_price);
			viewHolder.dateText = (TextView)convertView.findViewById(R.id.txt_date);
			viewHolder.usedText = (TextView)convertView.findViewById(R.id.txt_status);
			viewHolder.background = (RelativeLayout)convertView.findViewById(R.id.layout_used_background);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (UsedCouponViewHolder)convertView.getTag();
		}
		// Every row gets the same green price. The expiry value gets a suffix meaning used, and a
		// price of 15 shows as "￥15".
		viewHolder.priceText.setTextColor(context.getResources().getColor(R.color.green));
		viewHolder.titleText.setText(items.get(position).title);
		viewHolder.priceText.setText("￥" + String.valueOf(items.get(position).price));
		viewHolder.dateText.setText(items.get(position).date);
		viewHolder.usedText.setText(items.get(position).expiry + "已用");
		return convertView;
	}

}
