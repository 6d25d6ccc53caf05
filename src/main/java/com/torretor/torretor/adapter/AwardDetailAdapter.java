/*
 * Feeds a list view one row per AwardDetailModel, showing a charge label, a date and a signed,
 * colored score. getView inflates a row only when none is recycled, caches its four views in an
 * AwardViewHolder stored as the row's tag, and on every call rebinds them from the model at that
 * position.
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
import com.torretor.torretor.model.AwardDetailModel;
import com.torretor.torretor.util.AppUtils;

import java.util.List;

public final class AwardDetailAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private Context context;
	/**
	 * The caller's list itself is kept, and it must not be null, since getCount and getView read
	 * it directly.
	 */
	private List<AwardDetailModel> items;
	private int padding = 20;
	
	public AwardDetailAdapter(Context context, List<AwardDetailModel> items) {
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
		AwardViewHolder viewHolder;
		// A recycled row already carries its holder in its tag, so the findViewById lookups run
		// only when a new row is inflated.
		if (convertView==null) {
			convertView = inflater.inflate(R.layout.award_detail_item, null);
			viewHolder = new AwardViewHolder(this);
			viewHolder.button = (Button)convertView.findViewById(R.id.btn_indicator);
			viewHolder.chargeText = (TextView)convertView.findViewById(R.id.txt_type);
			viewHolder.dateText = (TextView)convertView.findViewById(R.id.txt_award_date);
			viewHolder.scoreText = (TextView)convertView.findViewById(R.id.txt_amount);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AwardViewHolder)convertView.getTag();
		}
		// Both branches set the color, the text and the indicator, because a recycled row still
		// shows what the previous item set. For example, with getGoods true and a score of 30 the
		// row reads "+30" in the award color on a primary indicator, and with false it reads "-30"
		// in red.
		if (items.get(position).getGoods()) {
			viewHolder.scoreText.setTextColor(context.getResources().getColor(R.color.award));
			viewHolder.scoreText.setText("+" + items.get(position).getMyscore());
			viewHolder.button.setBackgroundResource(R.color.primary);
		} else {
			viewHolder.scoreText.setTextColor(context.getResources().getColor(R.color.red));
			viewHolder.scoreText.setText("-" + items.get(position).getMyscore());
			viewHolder.button.setBackgroundResource(R.color.circle_red);
		}
		viewHolder.chargeText.setText(items.get(position).getCharge());
		viewHolder.dateText.setText(items.get(position).getDatetime());
		return convertView;
	}

}
