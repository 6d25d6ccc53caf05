/*
 * Lists ChoiceBankModel items as padded plain TextViews showing bankName. Items and context go to
 * ChoiceBase, and getView reuses a recycled TextView, setting padding only when it creates a new
 * one.
 */
package com.torretor.torretor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torretor.torretor.model.ChoiceBankModel;
import com.torretor.torretor.util.AppUtils;

import java.io.Serializable;
import java.util.List;

public final class ChoiceBankAdapter extends ChoiceBase {
	private int padding = 20;
	
	public ChoiceBankAdapter(Context context, List<? extends Serializable> items) {
		super(context, items);
		// Replaces the initial 20 with what AppUtils.dip2px returns for 10.0F; this runs after
		// super and before any getView call.
		this.padding = AppUtils.dip2px(context, 10.0F);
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
		textView.setText(((ChoiceBankModel)getItem(position)).bankName);
		return convertView;
	}
}
