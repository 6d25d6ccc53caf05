/*
 * Wraps a Spinner inflated from myspinner and fills it from SpinnerItem arrays. setAdapter shows
 * the items with custom row and drop-down layouts, and getSelectItem returns the chosen item's
 * value; selections go to a SpinnerItemSelectedListener built with this view, and
 * setOnSelectchange stores selectListener.
 */
package com.torretor.torretor.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;

import com.torretor.torretor.R;

// 选择框
public class MySpinner extends FrameLayout {

	private Context context;
	private Spinner spinner;

	OnSpinnerSelectListener selectListener = null;

	public MySpinner(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;

		View view = View.inflate(context, R.layout.myspinner, this);

		spinner = (Spinner) view.findViewById(R.id.spinner);
		spinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this));

	}

	public String getSelectItem() {
		// Requires an adapter with at least one item to have been set, since the selection is cast
		// and read directly.
		SpinnerItem p = (SpinnerItem) spinner.getSelectedItem();
		return p.value;
	}

	public Spinner getmSpinner() {
		return spinner;
	}

	/**
	 * 下拉框集合
	 */
	public void setAdapter(SpinnerItem[] items) {
		// adapter子布局
		ArrayAdapter<SpinnerItem> adapter = new ArrayAdapter<SpinnerItem>(this.context, R.layout.spinneritem, items);
		// adpater下拉子布局
		adapter.setDropDownViewResource(R.layout.mydropdown_item);
		spinner.setAdapter(adapter);
	}

	public void setOnSelectchange(OnSpinnerSelectListener listener) {
		this.selectListener = listener;
	}

}
