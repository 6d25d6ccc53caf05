/*
 * Intercepts every URL loaded in the ad web view. If a URL contains "#product_", it also starts
 * CMMMainActivity with openProduct and the product id that follows the marker, then finishes this
 * screen.
 */
package com.torretor.torretor;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ProductLinkWebViewClient extends WebViewClient {
	
	final AdWebViewActivity activity;
	
	ProductLinkWebViewClient(AdWebViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// 如果url中包含 #product_字样，跳转到首页并带上产品id
		if (url.contains("#product_")) {
			Intent intent = new Intent(activity, CMMMainActivity.class);
			// extract the product id
			String proId = url.substring(url.indexOf("#product_"));
			// For example, "x#product_125" first becomes "#product_125" and then "125"; the id is
			// everything after the first underscore of that piece.
			proId = proId.substring(proId.indexOf("_") + 1, proId.length());
			intent.putExtra("openProduct", true);
			intent.putExtra("proId", proId);
			activity.startActivity(intent);
			activity.finish();
		}
		view.loadUrl(url);
		return true;
	}

}
