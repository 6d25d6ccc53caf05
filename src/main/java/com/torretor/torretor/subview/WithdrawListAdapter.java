/*
 * List adapter for the withdrawal-record page. It reads WithdrawListSubView's record list
 * directly, so the count and the rows follow that list, and the page calls notifyDataSetChanged
 * after changing it. Each row shows a fixed type label, the record's title, its amount with two
 * decimals, and its time.
 */
package com.torretor.torretor.subview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torretor.torretor.R;
import com.torretor.torretor.model.WithdrawRecord;

final class WithdrawListAdapter extends BaseAdapter {
	final WithdrawListSubView outerView;
	
	private WithdrawRecord getRecord(int position) {
		// Reads the owner's current list each time, because the owner may replace or clear it.
		return outerView.withdrawRecords.get(position);
	}
	WithdrawListAdapter(WithdrawListSubView outerView) {
		this.outerView=outerView;
	}
	@Override
	public final int getCount() {
		return this.outerView.withdrawRecords.size();
	}

	@Override
	public final Object getItem(int position) {
		return getRecord(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position is used as the id; records have no separate id here.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new row view is inflated on every call, and convertView is not used.
		View view = View.inflate(this.outerView.activity,
				R.layout.layout_withdraw_list_item, null);
		WithdrawRecord withdrawRecord = getRecord(position);
		TextView titleView = (TextView) view
				.findViewById(R.id.tv_withdraw_list_item_title);
		TextView amountView = (TextView) view
				.findViewById(R.id.tv_withdraw_list_item_amount);
		TextView timeView = (TextView) view
				.findViewById(R.id.tv_withdraw_list_item_time);
		TextView typeView = (TextView) view
				.findViewById(R.id.tv_withdraw_list_item_type);
		typeView.setText("提现");
		titleView.setText(withdrawRecord.title);
		// The amount string is parsed as a double and shown with two decimals, e.g. "12.5" becomes
		// "12.50". A non-numeric amount throws NumberFormatException, and the separator follows
		// the default locale.
		amountView.setText(String.format("%.02f", Double.valueOf(withdrawRecord.amount)));
		timeView.setText(withdrawRecord.time);
		return view;
	}
}
