/*
 * Reload-button handler for RiskControlFragment: it requests the risk-control data again with the
 * fragment's stored productId and does not re-read the navigator param.
 */
package com.torretor.torretor.subview;

import android.view.View;

import com.torretor.torretor.request.WebTaskLauncher;

final class RiskControlReloadListener implements View.OnClickListener
{
	final RiskControlFragment fragment;

	RiskControlReloadListener(RiskControlFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public final void onClick(View view)
	{
		WebTaskLauncher.loadProductWindControl(fragment.activity, "正在加载数据", fragment, fragment.productId);
	}
}
