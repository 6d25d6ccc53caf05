/*
 * Back button for ProductDetailFragment: a click pops the current sub view from the fragment's
 * data store.
 */
package com.torretor.torretor.subview;

import android.view.View;

final class ProductDetailBackListener implements View.OnClickListener
{
	final ProductDetailFragment fragment;
	
	ProductDetailBackListener(ProductDetailFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view)
	{
		fragment.getDataStore().popView();
	}

}
