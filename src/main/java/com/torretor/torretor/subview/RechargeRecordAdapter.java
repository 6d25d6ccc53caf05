/*
 * Adapter that shows RechargeRecordFragment's records as recharge_record_item rows with state,
 * amount and time. It reads host.records on every call instead of keeping its own copy. Changes to
 * the fragment's list, including the new list that initView assigns, therefore show up once
 * notifyDataSetChanged is called.
 */
package com.torretor.torretor.subview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torretor.torretor.R;
import com.torretor.torretor.model.RechargeRecord;

final class RechargeRecordAdapter extends BaseAdapter
{
	final RechargeRecordFragment host;
	
	RechargeRecordAdapter(RechargeRecordFragment rechargerecord)
	{
		this.host = rechargerecord;
	}

	private RechargeRecord getRecord(int position)
	{
		return (RechargeRecord) host.records.get(position);
	}

	@Override
	public final int getCount()
	{
		return host.records.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return getRecord(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		// convertView is not reused; each call inflates a new row.
		View view = View.inflate(host.activity, R.layout.recharge_record_item, null);
		RechargeRecord record = getRecord(position);
		TextView stateView = (TextView) view.findViewById(R.id.lblrechargestate);
		TextView amountView = (TextView) view.findViewById(R.id.lblrechargeamount);
		TextView timeView = (TextView) view.findViewById(R.id.lblrechargetime);

		// The amount always shows two decimals, e.g. 12.5 becomes "12.50".
		amountView.setText(String.format("%.02f", new Object[]
		{ Float.valueOf(record.amount) }));
		timeView.setText(record.rechargeTime);
		stateView.setText(record.state);
		return view;
	}

}
