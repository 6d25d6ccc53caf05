/*
 * Shows each item, cast to BankBranch, as a plain TextView with its branchName, reusing the
 * recycled TextView when one is given.
 */
package com.torretor.torretor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torretor.torretor.model.BankBranch;

public final class BankBranchAdapter extends ChoiceBase {
	
	private int padding;
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TextView textView;
		if (convertView == null) {
			convertView = textView = new TextView(context);
			textView.setPadding(padding, padding, padding, padding);
		} else {
			textView = (TextView)convertView;
		}
		// Every item must be a BankBranch, or this cast throws ClassCastException.
		textView.setText(((BankBranch)getItem(position)).branchName);
		return convertView;
	}

	protected BankBranchAdapter() {
		super(null, null);
	}
}
