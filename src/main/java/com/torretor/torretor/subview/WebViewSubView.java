/*
 * Shows either a remote URL or an HTML string in a WebView, chosen by the view type that the
 * caller stored in SubViewNavigator. initView inflates the layout, enables JavaScript, reads the
 * type and, when a URL was given, copies the HTTP client's cookies into the WebView cookie store
 * for that URL. setupTitleBar then loads the URL with UrlOverrideWebViewClient or loads the HTML
 * content. The title also comes from SubViewNavigator.
 */
package com.torretor.torretor.subview;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.enumtype.WebViewTypeEnum;
import com.torretor.torretor.navigation.SubViewNavigator;
import com.torretor.torretor.util.ExtraKeys;
import com.torretor.torretor.webservice.ApiClient;

import java.util.List;

import org.apache.http.cookie.Cookie;

public final class WebViewSubView extends BaseSubView {

	private WebView webView;	
	private String url;
	private WebViewTypeEnum viewType;

	@Override
	final void initView() {
		this.contentView = inflater.inflate(R.layout.layout_webview, null);
		this.webView = (WebView) this.contentView.findViewById(R.id.wv_root);
		this.webView.getSettings().setJavaScriptEnabled(true);
		viewType = (WebViewTypeEnum) SubViewNavigator
				.getParam(ExtraKeys.webviewTypeKey);
		// This local url shadows the field; the field is only set in setupTitleBar.
		String url = (String) SubViewNavigator.getParam(ExtraKeys.webviewUrlKey);
		if(url==null)
		{
			return;
		}
		// Cookies from ApiClient's HTTP client are copied so the WebView sends the same cookies.
		// With no URL or no cookies, nothing is copied.
		List<Cookie> cookies = ApiClient.httpClient.getCookieStore().getCookies();
		if(cookies.isEmpty())
		{
			return;
		}
		CookieSyncManager.createInstance(this.activity);
	    CookieManager cookieManager = CookieManager.getInstance();
	    for (Cookie cookie : cookies)
	    {
	        //cookie 可以在这里按照url进行筛选 ，筛选出想要的cookie
	        String cookieStr= cookie.getName() + "=" + cookie.getValue() + "; domain=" + cookie.getDomain();
	        cookieManager.setCookie(url, cookieStr);
	        CookieSyncManager.getInstance().sync();
	    }
	}

	@Override
	public final String getTitle() {
		return (String) SubViewNavigator.getParam(ExtraKeys.webviewTitleKey);
	}

	@Override
	public final void setupTitleBar() {
		this.activity.showTitleBar();
		// Only the URL and HTML types load anything. Any other or null type leaves the WebView
		// empty.
		if (WebViewTypeEnum.URL == viewType) {
			url = (String) SubViewNavigator
					.getParam(ExtraKeys.webviewUrlKey);
			// The client is set before loadUrl, so product links on the first page are already
			// intercepted.
			this.webView.setWebViewClient(new UrlOverrideWebViewClient(this));			
			this.webView.loadUrl(url);
		} else if (WebViewTypeEnum.HTML == viewType) {
			String content = (String) SubViewNavigator
					.getParam(ExtraKeys.webviewContentKey);
			try {
				this.webView.getSettings().setDefaultTextEncodingName("UTF-8");
				// Passed as it is, with no URL decoding, so "#" and "%" in the content stay.
				this.webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		super.setupTitleBar();
	}

	public WebViewSubView(CMMMainActivity activity) {
		super(activity);
	}
	
	@Override
	public final View.OnClickListener getLeftButtonListener() {
		return new WebViewBackClickListener(this);
	}

	@Override
	public final String getLeftButtonText() {
		return "返回";
	}

	@Override
	public final void onRelease() {
		// Adds nothing to the superclass release.
		super.onRelease();
	}
}
