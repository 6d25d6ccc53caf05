package com.torretor.torretor.popupwindow;

import android.view.View;

/**
 * Dismisses the AdapterPopupWindow it was built with, whichever view was clicked.
 */
final class DismissClickListener implements View.OnClickListener {
	
	final AdapterPopupWindow owner;
	
	DismissClickListener(AdapterPopupWindow adapterPopupWindow) {
		owner = adapterPopupWindow;
	}
	
	@Override
	public final void onClick(View view) {
		owner.dismiss();
	}
	
}
