/*
 * Adapter for the prize list. It reads its owner's prizes list at each call rather than keeping a
 * copy. Each row shows the prize name and its needed score with a fixed suffix, and the row's
 * button gets an ExchangeClickListener bound to that row's record.
 */
package com.torretor.torretor.subview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.torretor.torretor.R;
import com.torretor.torretor.model.DetailRecord;

final class PrizeListAdapter extends BaseAdapter {

	final IntegralExchangeSubView owner;

	PrizeListAdapter(IntegralExchangeSubView owner) {
		this.owner = owner;
	}

	private DetailRecord getPrize(int position) {
		return this.owner.prizes.get(position);
	}

	@Override
	public final int getCount() {
		return this.owner.prizes.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.getPrize(position);
	}

	@Override
	public final long getItemId(int position) {
		// Rows are identified by position only.
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup list) {
		View convertView;
		// A fresh row is inflated on each call and the recycled view is ignored, so the divider
		// hidden for the last row below never carries over to another row.
		convertView = View.inflate(this.owner.activity,
				R.layout.btexchange_list_item, null);

		DetailRecord record = this.getPrize(position);

		TextView nameTextView = (TextView) convertView
				.findViewById(R.id.btexchange_item_name);
		TextView amountTextView = (TextView) convertView
				.findViewById(R.id.btexchange_item_amount);
		Button button = (Button) convertView.findViewById(R.id.btexchange_btn);

		nameTextView.setText(record.prizeName);
		amountTextView.setText(record.needScore + "钱豆起兑");

		if (position == this.owner.prizes.size() - 1) {
			convertView.findViewById(R.id.btexchange_item_line).setVisibility(
					View.INVISIBLE);
		}

		button.setOnClickListener(new ExchangeClickListener(this, record));

		return convertView;
	}
}
