package com.torretor.torretor.widge;

/**
 * Told by MySpinner the value of the item selected.
 */
public interface OnSpinnerSelectListener {
	void onSelectChange(String value);
}
