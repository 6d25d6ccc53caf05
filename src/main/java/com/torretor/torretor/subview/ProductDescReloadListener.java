/*
 * Reload-button handler for ProductDescFragment: it requests the description again with the
 * fragment's stored productId and does not re-read the navigator param.
 */
package com.torretor.torretor.subview;

import android.view.View;

import com.torretor.torretor.request.WebTaskLauncher;

final class ProductDescReloadListener implements View.OnClickListener
{
	final ProductDescFragment fragment;

	ProductDescReloadListener(ProductDescFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public final void onClick(View view)
	{
		WebTaskLauncher.loadProductIntroduction(fragment.activity, "正在加载数据", fragment, fragment.productId);
	}
}
