/*
 * Shows the online customer service page in a WebView sub-view, with a back button in the title
 * bar. initView inflates the layout, enables JavaScript and loads the fixed service page.
 * ServiceWebViewClient keeps followed links inside the same WebView, and ServiceBackListener pops
 * this view off the data store's view stack.
 */
package com.torretor.torretor.subview;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebView;

import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;

/**
 * 在线客服
 */
public final class OnlineServiceView extends BaseSubView {

	private WebView webView;

	public OnlineServiceView(CMMMainActivity activity) {
		super(activity);
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	final void initView() {
		contentView = inflater.inflate(R.layout.online_service_layout, null);
		webView = (WebView) contentView
				.findViewById(R.id.service_webView_content);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl("http://www.lending.example/mobile/rest/customerservice/target");
		webView.setWebViewClient(new ServiceWebViewClient(this));
	}

	@Override
	public final String getTitle() {
		return "在线客服";
	}

	/**
	 * 获取左侧按钮的事件处理监听器：返回
	 */
	@Override
	public final View.OnClickListener getLeftButtonListener() {
		return new ServiceBackListener(this);
	}

	@Override
	public final String getLeftButtonText() {
		return "返回";
	}

}
