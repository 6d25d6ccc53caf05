/*
 * WebView client for URL-type web pages. It catches links that carry a "#product_" marker and
 * opens the matching product detail page, and it loads every URL inside the same WebView.
 */
package com.torretor.torretor.subview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.navigation.SubViewNavigator;
import com.torretor.torretor.util.ExtraKeys;

final class UrlOverrideWebViewClient  extends WebViewClient {
	final WebViewSubView outerView;
	
	UrlOverrideWebViewClient(WebViewSubView outerView) {
		this.outerView = outerView;
	}
		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Links containing "#product_" also push the product detail. The id is what follows
			// "#product_", e.g. "page#product_123" gives "123".
			if(url.contains("#product_"))
			{
				String productIdStr = url.substring(url.indexOf("#product_"));
				// The search starts inside the "#product_" substring, so the first "_" found is
				// the marker's own. Everything after it is kept, so "page#product_12_a" gives
				// "12_a".
				String productId = productIdStr.substring(productIdStr.indexOf("_")+1, productIdStr.length());
				SubViewNavigator.putParam(ExtraKeys.proIdKey, productId);
				outerView.getDataStore().pushView(SubViewEnum.PRODUCTDETAIL);
			}
			// The URL is loaded in this WebView for every link, including product links. Returning
			// true tells the WebView the client has handled the navigation.
			view.loadUrl(url);
            return true;
		}
}
