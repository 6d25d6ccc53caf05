/*
 * Pull-to-refresh handler for RiskControlFragment: it re-reads the product id param into the
 * fragment, then requests the risk-control data again. It repeats the id steps of the fragment's
 * setupTitleBar, so a changed param is picked up.
 */
package com.torretor.torretor.subview;

import android.widget.ScrollView;

import com.torretor.torretor.navigation.SubViewNavigator;
import com.torretor.torretor.request.WebTaskLauncher;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.util.ExtraKeys;
import com.torretor.torretor.widge.PullRefreshCallback;

final class RiskControlRefreshListener implements PullRefreshCallback<ScrollView>
{
	final RiskControlFragment fragment;
	
	RiskControlRefreshListener(RiskControlFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh()
	{
		if(SubViewNavigator.getParam(ExtraKeys.proIdKey) == null)
		{
			AppUtils.showToast(fragment.activity, "产品Id为空！");
		}
		else
		{
			fragment.productId = (String)SubViewNavigator.getParam(ExtraKeys.proIdKey);			
		}
		// Results come back through the fragment's WebRequestCallback methods.
		WebTaskLauncher.loadProductWindControl(fragment.activity, "正在加载数据", fragment, fragment.productId);		
	}

}
