/*
 * Back button for RiskControlFragment: a click pops the current sub view from the fragment's data
 * store.
 */
package com.torretor.torretor.subview;

import android.view.View;

final class RiskControlBackListener implements View.OnClickListener
{
	final RiskControlFragment fragment;

	RiskControlBackListener(RiskControlFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public final void onClick(View view)
	{
		fragment.getDataStore().popView();
	}
}
