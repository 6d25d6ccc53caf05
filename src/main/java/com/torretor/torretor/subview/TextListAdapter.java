/*
 * Adapter that shows each item of a list as one text row, using the item's toString in the
 * chooseListTag view of cusomlistitem. It keeps a reference to the list it was given rather than a
 * copy, and SearchTextWatcher passes it bankCards or filteredCards directly.
 */
package com.torretor.torretor.subview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torretor.torretor.R;

import java.util.List;

//ListView的Adapter(作用类似于ListModel)
final class TextListAdapter extends BaseAdapter {
	final BankCardSelectSubView owner;
	List<Object> items;

	public TextListAdapter(BankCardSelectSubView view, List items) {
		owner = view;
		this.items = items;
	}

	// 获取ListView行数
	@Override
	public int getCount() {
		return items.size();
	}

	// 获取数据源指定行对象
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	// 获取指定行的ID
	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids shift when the list is filtered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled row is reused when one is given; a new row is inflated only when convertView
		// is null.
		if (convertView == null) {
			convertView = View.inflate(owner.activity,
					R.layout.cusomlistitem, null);
		}
		Object item = getItem(position);
		TextView cardView = (TextView) convertView
				.findViewById(R.id.chooseListTag);
		cardView.setText(item.toString());
		return convertView;
	}

}
