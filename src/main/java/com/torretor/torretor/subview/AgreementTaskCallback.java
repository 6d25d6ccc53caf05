/*
 * Handles the reply to the purchase-contract request started from a sub-account row. On success
 * the result is cast to an HTML string, stored with a title and the HTML view type through
 * SubViewNavigator, and the web view page is pushed. Network and server errors produce no action
 * here.
 */
package com.torretor.torretor.subview;

import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.enumtype.WebViewTypeEnum;
import com.torretor.torretor.navigation.SubViewNavigator;
import com.torretor.torretor.util.ExtraKeys;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;

final class AgreementTaskCallback implements WebRequestCallback {
	final SubAccountClickListener owner;
	
	AgreementTaskCallback(SubAccountClickListener owner) {
		this.owner=owner;
	}
	
	@Override
	public final void onNetworkError(WebException e) {

	}

	@Override
	public final void onError(WebException e) {
		
	}

	@Override
	public final void onSuccess(Object obj, int tag) {
		// 跳转到查看合同页面
		String html = (String) obj;			
		// The web view page reads these keys when it is built and shown, so all three must be
		// stored before pushView. The HTML type makes it load the content string rather than a
		// URL.
		SubViewNavigator.putParam(ExtraKeys.webviewTitleKey, "购买合同");
		SubViewNavigator.putParam(ExtraKeys.webviewContentKey, html);
		SubViewNavigator.putParam(ExtraKeys.webviewTypeKey,
				WebViewTypeEnum.HTML);
		// The data store is reached through the click listener that started the request and the
		// product account page that owns that listener.
		this.owner.outerView.getDataStore().pushView(SubViewEnum.WEBVIEW);
	}
}
