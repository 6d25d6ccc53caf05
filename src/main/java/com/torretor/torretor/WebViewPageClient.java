/*
 * Watches navigation in WebViewActivity's web view. Whenever isRechargeFinished accepts a URL, at
 * page start or on an intercepted load, it returns RESULT_OK with result "Y" to the caller and
 * finishes. One product-bid address also opens CMMMainActivity with openMyassets, and a finished
 * page hides the loading indicator.
 */
package com.torretor.torretor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torretor.torretor.util.AppUtils;

/**
 * 自定义的方法在shouldOverrideUrlLoading方法里面拦截
 * 
 * 
 */
final class WebViewPageClient extends WebViewClient {
	
	final WebViewActivity activity;
	
	WebViewPageClient(WebViewActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 当页面还在开始加载的时候
	 */
	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		// 判断是否是返回的地址
		boolean isSend;
		// Checking here as well as in shouldOverrideUrlLoading catches a return URL however the
		// page load began.
		isSend = WebViewActivity.isRechargeFinished(url);
		if (isSend) {
			// 如果跳转链接是返回链接，则不进行跳转返回
			Intent intent = new Intent();
			intent.putExtra("result", "Y");
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();// 关闭本页面
		}
	}

	/**
	 * 页面加载完成监听事件
	 */
	@Override
	public final void onPageFinished(WebView view, String url) {// 当页面加载结束
		super.onPageFinished(view, url);
		activity.hideLoading();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.contains("http://m.loanapp.example/wap/product4bid"))
		{
			Intent intent=new Intent(activity,CMMMainActivity.class);
			intent.putExtra("openMyassets", true);
			activity.startActivity(intent);
			activity.finish();
		}
		
		String params = "url=" + url;
		AppUtils.unusedStub();
		
		
		// 判断是否是返回的地址
		boolean isSend;
		isSend = WebViewActivity.isRechargeFinished(url);

		if (isSend) {
			// 如果跳转链接是返回链接，则不进行跳转返回
			Intent intent = new Intent();
			intent.putExtra("result", "Y");
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();// 关闭本页面
		} else {
			view.loadUrl(url);
		}
		// Returning true means the web view does not load the URL by itself. Only the else branch
		// calls loadUrl, so a matched return URL is never displayed.
		return true;
	}
}
