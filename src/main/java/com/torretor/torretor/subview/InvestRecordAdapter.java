/*
 * List adapter that reads its rows straight from the owning InvestListView's records list, so the
 * count and the items follow whatever that list holds when they are asked for. Each row shows a
 * record's product name, total buy amount and total earnings in three text views.
 */
package com.torretor.torretor.subview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torretor.torretor.R;
import com.torretor.torretor.model.QuintStringHolder;

final class InvestRecordAdapter extends BaseAdapter {

	final InvestListView owner;

	InvestRecordAdapter(InvestListView investListView) {
		owner = investListView;
	}

	public final QuintStringHolder getRecord(int position) {
		return owner.records.get(position);
	}

	public final int getCount() {
		return this.owner.records.size();
	}

	public final Object getItem(int position) {
		return this.getRecord(position);
	}

	/**
	 * A row's id is its position, so ids change when records are inserted or removed.
	 */
	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new row layout is inflated on every call, and the recycled convertView passed in is
		// replaced.
		convertView = View.inflate(this.owner.activity, R.layout.invest_record_item2, null);
		QuintStringHolder v = getRecord(position);

		TextView mainTitle = (TextView) convertView.findViewById(R.id.main_title);
		TextView subTitle = (TextView) convertView.findViewById(R.id.sub_title1);
		TextView statusText = (TextView) convertView.findViewById(R.id.status_text);
		mainTitle.setText(v.productName);
		subTitle.setText(v.totalBuyAmount);
		statusText.setText(v.totalEarnings);
		return convertView;
	}
}
