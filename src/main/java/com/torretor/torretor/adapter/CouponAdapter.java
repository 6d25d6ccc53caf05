/*
 * Shows selectable coupons, one row per AmountRecord, each with a type, a name, a price, an expiry
 * and a selection circle. The row whose useCode equals selectedId gets the selected circle, and
 * every other row gets the normal one. getView inflates each row once, keeps its views in a
 * CouponViewHolder set as the tag, and rebinds them on every call.
 */
package com.torretor.torretor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torretor.torretor.R;
import com.torretor.torretor.model.AmountRecord;
import com.torretor.torretor.util.AppUtils;

import java.util.List;

public final class CouponAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private Context context;
	private List<AmountRecord> items;
	private int selectedPosition = -1;
	private int padding = 20;
	private String selectedId;

	/**
	 * Only stores the id, so rows show the change only when getView next builds them; null selects
	 * no row.
	 */
	public final void setSelectedId(String selectedId) {
		this.selectedId = selectedId;
	}

	public CouponAdapter(Context context, List<AmountRecord> items) {
		this.padding = AppUtils.dip2px(context, 10.0F);
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.items = items;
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
		CouponViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.coupon_select_list_item, null);
			viewHolder = new CouponViewHolder(this);
			viewHolder.titleText = (TextView)convertView.findViewById(R.id.txt_coupon_title);
			viewHolder.priceText = (TextView)convertView.findViewById(R.id.txt_price);
			viewHolder.dateText = (TextView)convertView.findViewById(R.id.txt_date);
			viewHolder.expiryText = (TextView)convertView.findViewById(R.id.txt_status);
			viewHolder.setIcon((ImageView)convertView.findViewById(R.id.img_indicator));
			viewHolder.background = (LinearLayout)convertView.findViewById(R.id.layout_coupon);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CouponViewHolder)convertView.getTag();
		}
		AmountRecord coupon = items.get(position);
		viewHolder.titleText.setText(coupon.ticketType);
		// The end date gets a suffix meaning it expires then, and the price gets a yuan sign, so a
		// value of 20 shows as "￥20".
		viewHolder.expiryText.setText(coupon.endDate + "到期");
		viewHolder.priceText.setText("￥" + String.valueOf(coupon.value));
		viewHolder.priceText.setTextColor(context.getResources().getColor(R.color.primary));
		viewHolder.dateText.setText(coupon.ticketName);
		// Both branches reset the circle, because a recycled row keeps the circle of the item it
		// last showed. The null check means no row matches until an id is set.
		if (selectedId != null && selectedId.equals(coupon.useCode)) {
			viewHolder.getIcon().setBackgroundResource(R.drawable.circle_selected);
		} else {
			viewHolder.getIcon().setBackgroundResource(R.drawable.circle_normal);
		}
		return convertView;
	}
}
