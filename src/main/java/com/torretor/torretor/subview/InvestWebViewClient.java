/*
 * Keeps link navigation inside the investment record WebView: each clicked URL is loaded in the
 * same view, and returning true tells the WebView that the client has handled it.
 */
package com.torretor.torretor.subview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

//WebView客户端类(实现加载链接)
final class InvestWebViewClient extends WebViewClient {
	final InvestRecordView owner;

	InvestWebViewClient(InvestRecordView view) {
		owner = view;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
