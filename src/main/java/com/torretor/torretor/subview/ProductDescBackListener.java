/*
 * Back button for ProductDescFragment: a click pops the current sub view from the fragment's data
 * store.
 */
package com.torretor.torretor.subview;

import android.view.View;

final class ProductDescBackListener implements View.OnClickListener
{
	final ProductDescFragment fragment;

	ProductDescBackListener(ProductDescFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public final void onClick(View view)
	{
		fragment.getDataStore().popView();
	}
}
