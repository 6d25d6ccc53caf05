package com.torretor.torretor.subview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient for the product detail page: every link navigation is loaded into the same
 * WebView. Returning true keeps the system from handing the url to another app.
 */
final class ProductDetailWebClient extends WebViewClient
{
	final ProductDetailFragment fragment;
	
	ProductDetailWebClient(ProductDetailFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url)  
	{  
	    view.loadUrl(url);//使用当前WebView处理跳转  
	    return true;//true表示此事件在此处被处理，不需要再广播 
	}
}
