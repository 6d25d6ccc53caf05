/*
 * Shows the web page named by the "url" intent extra in a WebView, with JavaScript and DOM storage
 * on and UTF-8 as the default text encoding. Page navigation goes through
 * ProductLinkWebViewClient, and the title bar's left button goes to AdWebViewBackListener; both
 * are given this activity. The Back key first steps back through the WebView history and falls to
 * default handling only when there is no earlier page.
 */
package com.torretor.torretor;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.torretor.torretor.widge.SpecialTitleBar;

public class AdWebViewActivity extends BaseActivity {

    private WebView webView;
    private SpecialTitleBar titleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ad_web_view);
        webView = (WebView) findViewById(R.id.ad_webview_view);
        titleBar = (SpecialTitleBar) findViewById(R.id.app_title_bar);

        // Hides the title bar arrow; the left button still gets the listener set on the next line.
        titleBar.setArrowVisibile(false);
        titleBar.setLeftButtonListener(new AdWebViewBackListener(this));

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setDomStorageEnabled(true);

        String url = getIntent().getStringExtra("url");
        webView.setWebViewClient(new ProductLinkWebViewClient(this));
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While web history remains, super is not called, so Back moves within the page history
        // instead of closing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
