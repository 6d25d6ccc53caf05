/*
 * A pull-down header: a container that starts at height 0, with bottom gravity, holds a fixed 60dp
 * panel that centers a spinner, the hint and a time text. The list reveals the panel by changing
 * the container height through setVisiableHeight, so partial heights show the panel's lower part.
 * setState updates the hint and spinner only when the state actually changes, and the header
 * starts in state 0.
 */
package com.torretor.torretor.widge;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torretor.torretor.R;
import com.torretor.torretor.util.AppUtils;

/**
 * NewXListView 的下拉头部。可见高度由外层容器的高度决定，内容（R.id.xlistview_header_content）
 * 高度固定并贴住底部。状态：0 下拉刷新，1 松开刷新，2 正在刷新。
 */
public class NewXListViewHeader extends LinearLayout {
	private LinearLayout container;
	private ProgressBar progressBar;
	private TextView hintView;
	/**
	 * -1 is not a valid state, so the first setState(0) from the constructor is not skipped by the
	 * equality check.
	 */
	private int state = -1;

	public NewXListViewHeader(Context context) {
		super(context);
		setOrientation(VERTICAL);
		container = new LinearLayout(context);
		// Bottom gravity pins the 60dp panel to the container's bottom edge, so a container only
		// 20px tall shows just the bottom 20px of the panel.
		container.setGravity(Gravity.BOTTOM);
		addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

		RelativeLayout content = new RelativeLayout(context);
		content.setId(R.id.xlistview_header_content);
		container.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, AppUtils.dip2px(context, 60)));

		LinearLayout inner = new LinearLayout(context);
		inner.setOrientation(HORIZONTAL);
		inner.setGravity(Gravity.CENTER_VERTICAL);
		progressBar = new ProgressBar(context);
		int progressSize = AppUtils.dip2px(context, 24);
		inner.addView(progressBar, new LayoutParams(progressSize, progressSize));
		hintView = new TextView(context);
		hintView.setTextColor(Color.GRAY);
		hintView.setTextSize(14);
		hintView.setPadding(AppUtils.dip2px(context, 8), 0, 0, 0);
		inner.addView(hintView);
		TextView timeView = new TextView(context);
		// No field keeps this view, so it can only be reached through this id.
		timeView.setId(R.id.xlistview_header_time);
		timeView.setTextColor(Color.GRAY);
		timeView.setTextSize(12);
		timeView.setPadding(AppUtils.dip2px(context, 8), 0, 0, 0);
		inner.addView(timeView);
		RelativeLayout.LayoutParams innerParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		innerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		content.addView(inner, innerParams);

		setState(0);
	}

	public void setState(int state) {
		// Repeated calls with the current state return early without touching the views.
		if (state == this.state) {
			return;
		}
		this.state = state;
		progressBar.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
		if (state == 1) {
			hintView.setText("松开刷新数据");
		} else if (state == 2) {
			hintView.setText("正在加载...");
		} else {
			hintView.setText("下拉刷新");
		}
	}

	public void setVisiableHeight(int height) {
		// Negative heights are clamped to 0, unlike the footer's setBottomMargin, which ignores
		// negatives; -10 becomes 0.
		if (height < 0) {
			height = 0;
		}
		LayoutParams params = (LayoutParams) container.getLayoutParams();
		params.height = height;
		container.setLayoutParams(params);
	}

	public int getVisiableHeight() {
		// Returns the height last set in the params, not a measured height, so it is 0 before any
		// setVisiableHeight call.
		return container.getLayoutParams().height;
	}
}
