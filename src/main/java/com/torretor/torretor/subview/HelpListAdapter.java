/*
 * Adapts HelpCenterView's helpItems list to the help list rows, reading the list through the view
 * on every call so the rows match the items held at that moment. Each row reuses the recycled view
 * when one is given and otherwise inflates item_help. Only the item's title and content are shown.
 */
package com.torretor.torretor.subview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torretor.torretor.R;
import com.torretor.torretor.model.HelpItem;

final class HelpListAdapter extends BaseAdapter {
	private final HelpCenterView helpView;
	
	HelpListAdapter(HelpCenterView currentView) {
		this.helpView = currentView;
	}

	private HelpItem getHelpItem(int position) {
		return (HelpItem) this.helpView.helpItems.get(position);
	}

	@Override
	public final int getCount() {
		return helpView.helpItems.size();
	}

	@Override
	public final Object getItem(int position) {
		return getHelpItem(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so ids do not follow an item when a refresh reorders the
		// list.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(this.helpView.activity,
					R.layout.item_help, null);
		}
		HelpItem helpItem = getHelpItem(position);

		TextView titleView = ((TextView) convertView.findViewById(R.id.text_title));

		TextView contentView = ((TextView) convertView.findViewById(R.id.text_content));

		titleView.setText(helpItem.title);
		contentView.setText(helpItem.content);

		return convertView;
	}

}
