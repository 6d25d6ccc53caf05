/*
 * Shows a web page inside the app with a progress web view and JavaScript enabled. The page
 * address comes from SubViewNavigator's parameters. Before loading, initView copies every cookie
 * from the shared HTTP client's cookie store into the WebView's CookieManager, so the web page
 * sees the same session as the app's API calls. RedPacketWebClient handles link navigation. The
 * left button goes back through web history and the right button closes the page.
 */
package com.torretor.torretor.subview;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.navigation.SubViewNavigator;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.util.ExtraKeys;
import com.torretor.torretor.util.StringUtils;
import com.torretor.torretor.webservice.ApiClient;

import java.util.Iterator;
import java.util.List;

import org.apache.http.cookie.Cookie;

/**
 * 我的红包网页页面
 */
public final class RedPacketPage extends BaseSubView {
	public RedPacketPage(CMMMainActivity activity) {
		super(activity);
	}

	ProgressWebview webView;

	@Override
	final void initView() {
		this.contentView = this.inflater.inflate(R.layout.red_packet,
				null);
		
		this.webView = ((ProgressWebview) this.contentView
				.findViewById(R.id.custom_webview_abs));
		// Enabled before any page loads so that scripts on the first page run.
		this.webView.getSettings().setJavaScriptEnabled(true);
		// The address is read from navigator parameters that the opening screen is expected to
		// have set under redPackgeWebViewUrlKey.
		String key = (String) SubViewNavigator.getParam(ExtraKeys.redPackgeWebViewUrlKey);
		
		// Installed before loadUrl, so the first page and every later link go through
		// RedPacketWebClient.
		this.webView.setWebViewClient(new RedPacketWebClient(this));
		
		// 将登录会话的 cookie 同步给 WebView，再加载页面
		List cookies = ApiClient.HttpClientHolder.getCookieStore().getCookies();
		// Each cookie is written as name=value; domain=d under one fixed site address, for example
		// sid, abc and d give "sid=abc; domain=d". With an empty store nothing is copied and
		// CookieSyncManager is not created.
		if (!cookies.isEmpty()) {
			CookieSyncManager.createInstance(this.activity);
			CookieManager cookieManager = CookieManager.getInstance();
			Iterator iterator = cookies.iterator();
			while (true) {
				if (!iterator.hasNext()) {
					break;
				}
				Cookie cookie = (Cookie) iterator.next();
				String cookieString = 
						new StringBuilder(String.valueOf(cookie.getName())).append("=").
								append(cookie.getValue()).append("; domain=")
						.append(cookie.getDomain()).toString();
				cookieManager.setCookie("http://www.lender.example/mobile/", cookieString);
				// This syncs once per cookie, so each cookie is pushed to storage as soon as it is
				// set.
				CookieSyncManager.getInstance().sync();
			}
		}
		// A blank address shows a toast and leaves the web view empty.
		if (!StringUtils.isBlank(key)) {
			this.webView.loadUrl(key);
		} else {
			AppUtils.showToast(this.activity, "url 为空");
		}
	}

	@Override
	public final String getTitle() {
		return "我的红包";
	}
	
	@Override
	public final String getLeftButtonText(){
		return "返回";
	}
	
	@Override
	public final View.OnClickListener getLeftButtonListener(){
		return new RedPacketBackListener(this);
	}
	
	@Override
	public final boolean isSearchEnabled() {
		return this.webView.canGoBack();
	}

	@Override
	public final boolean isLoadingEnabled() {
		this.webView.goBack();
		return true;
	}
	
	@Override
	public final String getRightButtonText(){
		return "关闭";
	}
	
	@Override
	public final View.OnClickListener getRightButtonListener(){
		// A new RedPacketCloseListener is made on each call.
		return new RedPacketCloseListener(this);
	}
}
