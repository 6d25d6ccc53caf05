package com.torretor.torretor.subview;

import android.view.View;
import android.widget.AdapterView;

import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.enumtype.WebViewTypeEnum;
import com.torretor.torretor.model.TripleStringHolder;
import com.torretor.torretor.navigation.SubViewNavigator;
import com.torretor.torretor.util.ExtraKeys;

/**
 * Opens an item's url in the webview sub view, titled with its name.
 */
final class ActivityItemClickListener implements AdapterView.OnItemClickListener
{
	final ActivityListView host;

	ActivityItemClickListener(ActivityListView host)
	{
		this.host = host;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// the list has a header row, so positions start at 1
		TripleStringHolder product = host.items.get(position - 1);
		// Items without a URL ignore the tap.
		if(product.url == null)
		{
			return;
		}
		// All three parameters are set before pushView so they are in place when the webview sub
		// view opens.
		SubViewNavigator.putParam(ExtraKeys.webviewTitleKey, product.name);
		SubViewNavigator.putParam(ExtraKeys.webviewUrlKey, product.url);
		SubViewNavigator.putParam(ExtraKeys.webviewTypeKey, WebViewTypeEnum.URL);
		host.getDataStore().pushView(SubViewEnum.WEBVIEW);
	}
}
