/*
 * A WebView with a horizontal ProgressBar, 5 pixels high, added as a child at its top edge. The
 * constructor styles the bar with the progress_layer drawable, installs a ProgressChromeClient
 * bound to this view, and enables zoom with built-in controls. onScrollChanged moves the bar to
 * the current scroll offset so that it stays at the top of the visible area.
 */
package com.torretor.torretor.subview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.torretor.torretor.R;

//带顶部加载进度条的WebView
public class ProgressWebview extends WebView {
	ProgressBar progressBar;

	public ProgressWebview(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressBar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);
		AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, 5, 0, 0);
		progressBar.setLayoutParams(params);
		Drawable drawable = this.getResources().getDrawable(
				R.drawable.progress_layer);
		progressBar.setProgressDrawable(drawable);
		addView(progressBar);
		ProgressChromeClient mWebChromeClient = new ProgressChromeClient(this);
		this.setWebChromeClient(mWebChromeClient);
		// 设置WebView属性，支持缩放
		this.getSettings().setSupportZoom(true);
		this.getSettings().setBuiltInZoomControls(true);
	}

	// 滚动时让进度条保持在可见区域顶部
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The cast relies on WebView being an AbsoluteLayout, whose params carry x and y; the
		// constructor gave the bar params of that type.
		LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
		lp.x = l;
		lp.y = t;
		progressBar.setLayoutParams(lp);
		super.onScrollChanged(l, t, oldl, oldt);
	}

	public void reload() {

		super.reload();
	}
}
