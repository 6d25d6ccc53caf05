/*
 * Forwards each spinner selection to the listener stored in MySpinner's selectListener field.
 */
package com.torretor.torretor.widge;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the spinner's selection on to the listener set with MySpinner.setOnSelectchange.
 */
final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final MySpinner spinner;

	SpinnerItemSelectedListener(MySpinner spinner) {
		this.spinner = spinner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// With no listener set, the selection is dropped. The item passed on comes from
		// getSelectItem(), not from the position or the id.
		if (spinner.selectListener != null) {
			spinner.selectListener.onSelectChange(spinner.getSelectItem());
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
