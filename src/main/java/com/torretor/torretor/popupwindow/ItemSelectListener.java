package com.torretor.torretor.popupwindow;

/**
 * Callback given the zero-based list position of a tapped popup item.
 */
public interface ItemSelectListener {
	void onItemSelected(int position);
}
