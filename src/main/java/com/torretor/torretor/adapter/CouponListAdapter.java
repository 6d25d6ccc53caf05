/*
 * Shows coupons, one row per Coupon, with a title, a price, a date and an expiry line whose look
 * depends on the expired flag. getView inflates a row once, caches its five views in a
 * CouponListViewHolder tag, and rebinds them on every call.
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

public final class CouponListAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private Context context;
	/**
	 * The caller's list is kept by reference and must not be null, since getCount reads it
	 * directly.
	 */
	private List<Coupon> items;
	private int padding = 20;
	
	public CouponListAdapter(Context context, List<Coupon> items) {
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
		CouponListViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.coupon_list_item, null);
			viewHolder = new CouponListViewHolder(this);
			viewHolder.titleText = (TextView)convertView.findViewById(R.id.txt_title);
			viewHolder.priceText = (TextView)convertView.findViewById(R.id.txt_price);
			viewHolder.dateText = (TextView)convertView.findViewById(R.id.txt_date);
			viewHolder.statusText = (TextView)convertView.findViewById(R.id.txt_status);
			viewHolder.background = (RelativeLayout)convertView.findViewById(R.id.layout_background);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CouponListViewHolder)convertView.getTag();
		}
		// Both branches set the status text, the background and the price color, so a recycled row
		// never keeps the previous coupon's state. An expired coupon gets a suffix meaning
		// expired, the coupon_expired background and a green price. Any other coupon gets a suffix
		// meaning due, coupon_normal and the primary color.
		if (items.get(position).expired) {
			viewHolder.statusText.setText(items.get(position).expiry + "已过期");
			viewHolder.background.setBackgroundResource(R.drawable.coupon_expired);
			viewHolder.priceText.setTextColor(context.getResources().getColor(R.color.green));
		} else {
			viewHolder.statusText.setText(items.get(position).expiry + "到期");
			viewHolder.background.setBackgroundResource(R.drawable.coupon_normal);
			viewHolder.priceText.setTextColor(context.getResources().getColor(R.color.primary));
		}
		viewHolder.titleText.setText(items.get(position).title);
		// A price of 15 shows as "￥15", since String.valueOf turns the value into its text form.
		viewHolder.priceText.setText("￥" + String.valueOf(items.get(position).price));
		viewHolder.dateText.setText(items.get(position).date);
		return convertView;
	}
}
