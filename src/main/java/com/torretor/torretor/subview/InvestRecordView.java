/*
 * Shows the investment record page in a ProgressWebview. initView reads the URL from
 * customerWebViewUrlKey and, when AppConfig.enabledFlag is set, copies the HTTP client's session
 * cookies into the WebView cookie store. It then loads the URL, or shows a toast if the URL is
 * blank. The back button steps through the page history before popping the screen, while the close
 * button pops at once.
 */
package com.torretor.torretor.subview;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.util.AppConfig;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.util.ExtraKeys;
import com.torretor.torretor.util.StringUtils;
import com.torretor.torretor.webservice.HttpClientHolder;

import java.util.List;

import org.apache.http.cookie.Cookie;

// 加载投资记录WebView
public final class InvestRecordView extends BaseSubView {
	ProgressWebview webView;

	public InvestRecordView(CMMMainActivity mainActivity) {
		super(mainActivity);
	}

	// 初始化界面，属性设置
	final void initView() {
		contentView = inflater.inflate(R.layout.investrecord, null);
		webView = (ProgressWebview) contentView.findViewById(R.id.mWebView);
		webView.getSettings().setJavaScriptEnabled(true);

		String url = (String) getDataStore().getParam(
				ExtraKeys.customerWebViewUrlKey);
		webView.setWebViewClient(new InvestWebViewClient(this));

		// 将请求会话的cookie同步给WebView，再加载页面
		if (AppConfig.enabledFlag) {
			List<Cookie> cookies = HttpClientHolder.httpClient.getCookieStore()
					.getCookies();

			if (!cookies.isEmpty()) {
				CookieSyncManager.createInstance(activity);
				CookieManager cookieManager = CookieManager.getInstance();

				// Each cookie is set for the page URL as "name=value; domain=d", for example
				// "sid=abc; domain=d", and synced after each one so the first load can send it.
				for (Cookie cookie : cookies) {
					String cookieString = cookie.getName() + "="
							+ cookie.getValue() + "; domain="
							+ cookie.getDomain();
					cookieManager.setCookie(url, cookieString);
					CookieSyncManager.getInstance().sync();
				}
			}
		}
		if (!StringUtils.isBlank(url)) {
			webView.loadUrl(url);
		} else {
			AppUtils.showToast(activity, "url 为空");
		}
	}

	public final String getTitle() {
		return "投资记录";
	}

	public final View.OnClickListener getLeftButtonListener() {
		return new WebBackClickListener(this);
	}

	public final String getLeftButtonText() {
		return "返回";
	}

	/**
	 * True only when the WebView has an earlier page to return to.
	 */
	public final boolean isSearchEnabled() {
		if (webView.canGoBack()) {
			return true;
		}
		return false;
	}

	public final boolean isLoadingEnabled() {
		// Steps back one page on each call and always reports true.
		webView.goBack();
		return true;
	}

	public final View.OnClickListener getRightButtonListener() {
		return new WebCloseClickListener(this);
	}

	public final String getRightButtonText() {
		return "关闭";
	}
}
