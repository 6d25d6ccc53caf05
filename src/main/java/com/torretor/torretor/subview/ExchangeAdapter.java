/*
 * Adapter that shows the owner fragment's items as rows, each with a prize name, the score it
 * needs and an exchange button. The count and the rows are read from owner.items each time they
 * are needed, not from a copy. Row views are recycled, and an ExchangeViewHolder kept in each
 * view's tag holds its widgets.
 */
package com.torretor.torretor.subview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.torretor.torretor.R;
import com.torretor.torretor.model.DetailRecord;

final class ExchangeAdapter extends BaseAdapter {
	final IntegralExchangeFragment owner;
	ExchangeAdapter(IntegralExchangeFragment owner) { this.owner = owner; }

	private DetailRecord getRecord(int index)
	{
		return this.owner.items.get(index);
	}

	@Override
	public int getCount() {
		return owner.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getRecord(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay fixed when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DetailRecord record = this.getRecord(position);
		ExchangeViewHolder holder;
		// A row is inflated and its widgets looked up only when there is no recycled view to
		// reuse.
		if(convertView == null)
		{
			convertView = View.inflate(owner.activity, R.layout.detail_exchanage_list_item, null);
			holder = new ExchangeViewHolder(owner);
			holder.exchangeButton = (Button) convertView.findViewById(R.id.exchange_button);
			holder.nameText = (TextView) convertView.findViewById(R.id.exchange_name);
			holder.scoreText = (TextView) convertView.findViewById(R.id.exchange_score);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ExchangeViewHolder) convertView.getTag();
		}
		// The listener is replaced on every bind, because a recycled row would otherwise still act
		// on the record it showed before.
		holder.exchangeButton.setOnClickListener(new ExchangeButtonClickListener(this, record));
		holder.scoreText.setText(record.needScore+"积分");
		holder.nameText.setText("兑换"+record.prizeName);
		// The score color is set on every bind through the fragment's content view resources.
		holder.scoreText.setTextColor(owner.contentView.getContext().getResources().getColor((R.color.blue)));
		return convertView;
	}


}
