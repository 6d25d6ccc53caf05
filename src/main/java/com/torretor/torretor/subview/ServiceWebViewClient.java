/*
 * Keeps navigation inside OnlineServiceView's WebView: each link the page follows is loaded into
 * that same view, and returning true marks the load as handled.
 */
package com.torretor.torretor.subview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ServiceWebViewClient extends WebViewClient {

	final OnlineServiceView owner;

	ServiceWebViewClient(OnlineServiceView owner) {
		this.owner = owner;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// 使用本WebView加载
		view.loadUrl(url);
		return true;
	}

}
