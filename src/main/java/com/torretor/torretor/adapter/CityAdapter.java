/*
 * Lists City items as padded plain TextViews showing name. Items and context go to ChoiceBase, and
 * a recycled TextView keeps the padding it got when it was created, so only its text changes.
 */
package com.torretor.torretor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torretor.torretor.model.City;
import com.torretor.torretor.util.AppUtils;

import java.io.Serializable;
import java.util.List;

public final class CityAdapter extends ChoiceBase {
	private int padding = 20;
	
	public CityAdapter(Context context, List<? extends Serializable> items) {
		super(context, items);
		padding = AppUtils.dip2px(context, 10.0F);
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TextView textView;
		if (convertView == null) {
			convertView = textView = new TextView(this.context);
			textView.setPadding(padding, padding, padding, padding);
		} else {
			textView = (TextView)convertView;
		}
		// Every item must be a City, or this cast throws ClassCastException.
		textView.setText(((City)getItem(position)).name);
		return convertView;
	}
}
