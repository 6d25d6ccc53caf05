/*
 * Back button for RechargeRecordFragment: a click pops the current sub view from the fragment's
 * data store.
 */
package com.torretor.torretor.subview;

import android.view.View;

final class RechargeBackListener implements View.OnClickListener
{
	final RechargeRecordFragment fragment;

	RechargeBackListener(RechargeRecordFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view)
	{
		fragment.getDataStore().popView();
		
	}
}
