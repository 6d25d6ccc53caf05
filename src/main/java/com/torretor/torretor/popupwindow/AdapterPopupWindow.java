/*
 * Popup that lists a ChoiceBase over a translucent backdrop and reports the tapped position to an
 * ItemSelectListener. Tapping layout_select dismisses it.
 */
package com.torretor.torretor.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.widget.ListView;
import com.torretor.torretor.R;
import com.torretor.torretor.adapter.ChoiceBase;

public final class AdapterPopupWindow extends BasePopupWindow {
	
	private ListView listView;
	private ChoiceBase adapter;
	/**
	 * Package-private so ItemClickListener can read it. While it is null, taps are ignored.
	 */
	ItemSelectListener itemListener;
	
	public AdapterPopupWindow(Context context) {
		// The superclass constructor runs init first, so the list and click handlers are wired
		// before the backdrop and focus are set.
		super(LayoutInflater.from(context).inflate(R.layout.popwindow, null));
		setBackgroundDrawable(new ColorDrawable(0x55000000));
		setFocusable(true);
	}
	
	@Override
	public final void init() {
		listView = (ListView) contentView.findViewById(R.id.pw_lv);
		listView.setOnItemClickListener(new ItemClickListener(this));
		contentView.findViewById(R.id.layout_select).setOnClickListener(new DismissClickListener(this));
	}
	
	/**
	 * Needs init to have run, which the constructor guarantees. Replaces the list's adapter and
	 * tells it to refresh.
	 */
	public final void setAdapter(ChoiceBase adapter) {
		this.adapter = adapter;
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	
	public final void setItemListener(ItemSelectListener listener) {
		itemListener = listener;
	}
	
	public final ChoiceBase getAdapter() {
		return adapter;
	}
	
}
