/*
 * Base adapter that holds the choice popup's item list and answers count, item and id from it;
 * setList swaps in a new list and refreshes the shown rows.
 */
package com.torretor.torretor.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * Base of the lists shown in the choice popup. Subclasses draw the rows.
 */
public abstract class ChoiceBase extends BaseAdapter {

	protected Context context;
	private List<? extends Serializable> items;

	public ChoiceBase(Context context, List<? extends Serializable> items) {
		this.context = context;
		this.items = items;
	}

	public final void setList(List<? extends Serializable> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the popup shows no rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// The row id is simply its position.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
