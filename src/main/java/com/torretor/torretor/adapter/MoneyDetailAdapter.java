/*
 * Shows account movements, one row per MoneyDetailModel, with a type name, a date, a signed amount
 * in yuan, the remaining balance and a colored indicator. getView inflates a row once, keeps its
 * five views in a MoneyDetailViewHolder tag, and rebinds them on every call. It picks the colors
 * from getPointColorType and the sign from getMyPlus.
 */
package com.torretor.torretor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.torretor.torretor.R;
import com.torretor.torretor.model.MoneyDetailModel;
import com.torretor.torretor.util.AppUtils;

import java.util.List;

public final class MoneyDetailAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private Context context;
	/**
	 * The caller's list is kept by reference and must not be null.
	 */
	private List<MoneyDetailModel> items;
	private int padding = 20;
	
	public MoneyDetailAdapter(Context context, List<MoneyDetailModel> items) {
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
		MoneyDetailViewHolder viewHolder;
		if (convertView==null) {
			convertView = inflater.inflate(R.layout.money_detail_item, null);
			viewHolder = new MoneyDetailViewHolder(this);
			viewHolder.indicator = (Button)convertView.findViewById(R.id.btn_money_indicator);
			viewHolder.balanceText = (TextView)convertView.findViewById(R.id.txt_balance);
			viewHolder.dateText = (TextView)convertView.findViewById(R.id.txt_money_date);
			viewHolder.amountText = (TextView)convertView.findViewById(R.id.txt_money_amount);
			viewHolder.typeText = (TextView)convertView.findViewById(R.id.txt_money_type);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MoneyDetailViewHolder)convertView.getTag();
		}
		// Type 1 gives the primary indicator with award-colored text, and type 2 gives circle_red
		// with red text. Any other value, such as 0 or 3, falls through to green for both. Every
		// branch sets both views, so recycled rows lose their old colors.
		if (items.get(position).getPointColorType() == 1) {
			viewHolder.indicator.setBackgroundResource(R.color.primary);
			viewHolder.amountText.setTextColor(context.getResources().getColor(R.color.award));
		} else if (items.get(position).getPointColorType() == 2){
			viewHolder.amountText.setTextColor(context.getResources().getColor(R.color.red));
			viewHolder.indicator.setBackgroundResource(R.color.circle_red);
		} else {
			viewHolder.amountText.setTextColor(context.getResources().getColor(R.color.green));
			viewHolder.indicator.setBackgroundResource(R.color.green);
		}
		// The sign is chosen apart from the color: an amount of 50 reads "+50元" with getMyPlus
		// true and "-50元" with false, whichever color type gave.
		if (items.get(position).getMyPlus()) {
			viewHolder.amountText.setText("+" + items.get(position).getMyAmount() + "元");
		} else {
			viewHolder.amountText.setText("-" + items.get(position).getMyAmount() + "元");
		}
		viewHolder.typeText.setText(items.get(position).getcustomerPointTypeName());
		viewHolder.dateText.setText(items.get(position).getMydatetime());
		// The available amount is wrapped in a prefix meaning remaining and a yuan suffix, so 200
		// reads "剩余200元".
		viewHolder.balanceText.setText("剩余" + items.get(position).getMyAvailableAmount() + "元");
		return convertView;
	}

}
