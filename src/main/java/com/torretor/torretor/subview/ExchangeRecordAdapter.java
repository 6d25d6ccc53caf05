/*
 * Turns ExchangeRecordPage's records array into list rows that show the prize name, time and
 * status. It reads page.records on every call, so a change to that array followed by
 * notifyDataSetChanged is all it needs to redraw.
 */
package com.torretor.torretor.subview;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.torretor.torretor.R;

final class ExchangeRecordAdapter extends BaseAdapter {
	final ExchangeRecordPage page;

	ExchangeRecordAdapter(ExchangeRecordPage page) {
		this.page = page;
	}

	/**
	 * The cast assumes each entry in records is a JSONObject, as the entries added from the
	 * response list are.
	 */
	private JSONObject getObject(int index) {
		return (JSONObject) this.page.records.get(index);
	}

	@Override
	public final int getCount() {
		return this.page.records.size();
	}

	@Override
	public final Object getItem(int index) {
		return getObject(index);
	}

	@Override
	public final long getItemId(int index) {
		// The position doubles as the id, so ids are not stable across reloads.
		return index;
	}

	@Override
	public final View getView(int index, View convertView,
			ViewGroup parent) {
		// A new row is inflated on every call and any recycled convertView is discarded.
		convertView = View.inflate(this.page.activity,R.layout.exchange_record_item, null);
		JSONObject record = getObject(index);

		TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
		TextView tv_day = (TextView) convertView.findViewById(R.id.tv_day);
		TextView tv_status = (TextView) convertView.findViewById(R.id.tv_status);
		tv_name.setText(record.getString("prizeName"));
		String day = record.getString("prizeTime");
		// An empty or missing time leaves tv_day with whatever text the layout gives it.
		if(!TextUtils.isEmpty(day)){
			tv_day.setText(day);
		}
		
		tv_status.setText(record.getString("status"));
		return convertView;
	}
}
