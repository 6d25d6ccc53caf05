/*
 * Hosts a recharge page in a WebView: the URL comes from the "url" extra, JavaScript is on,
 * caching is off and cookies are synced before loading. Page events go to WebViewPageClient and
 * downloads to WebDownloadListener; the title bar's left button closes the screen.
 */
package com.torretor.torretor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.widge.SpecialTitleBar;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {

	private WebView webView;
	private String url;

	// 判断地址是否为充值结束后的回调页面
	static boolean isRechargeFinished(String url) {
		return url != null && url.contains("rechargeNoticeViewCallback") || url != null && url.contains("ebatongRechargeOver")
				|| url != null && url.contains("rechargeOver");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.activity_web_view);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		url = getIntent().getStringExtra("url");
		// Without a URL the screen closes and webView stays null, which onDestroy checks.
		if (TextUtils.isEmpty(url)) {
			AppUtils.showToast(this, "参数异常");
			finish();
		} else {
			SpecialTitleBar titleBar = (SpecialTitleBar) findViewById(R.id.web_view_titled_bar);
			titleBar.setText("充值");
			titleBar.setLeftButtonListener(this);
			webView = (WebView) findViewById(R.id.web_view);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			webView.setDownloadListener(new WebDownloadListener(this));
			// Cookies are synced before loadUrl so the first request carries them.
			AppUtils.syncCookies(getApplication());
			webView.setWebViewClient(new WebViewPageClient(this));
			webView.loadUrl(url);
			showLoading();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.left_button: {
				finish();
				break;
			}
			default:
				break;
		}
	}
	@Override
	protected void onDestroy() {
		if (webView != null) {
			// The view is detached from its wrapper and its children are removed before destroy.
			ViewGroup webWrapper=(ViewGroup)findViewById(R.id.web_wrapper);
			webWrapper.removeView(webView);
			webView.removeAllViews();
			webView.destroy();
		}
		super.onDestroy();
	}


}
