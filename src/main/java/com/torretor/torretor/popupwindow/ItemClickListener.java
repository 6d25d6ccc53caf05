package com.torretor.torretor.popupwindow;

import android.view.View;
import android.widget.AdapterView;

/**
 * Reads the owner's itemListener on every tap, so a listener set after construction still receives
 * taps. Only the position is passed on.
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {
	
	final AdapterPopupWindow owner;
	
	ItemClickListener(AdapterPopupWindow adapterPopupWindow) {
		owner = adapterPopupWindow;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (owner.itemListener != null)
			owner.itemListener.onItemSelected(position);
	}
	
}
