/*
 * A pull-up footer: the outer vertical layout stays in the list while its inner row, holding a
 * spinner and hint text, is collapsed by hide and restored by show. The pull distance is kept as
 * the inner row's bottom margin through setBottomMargin and getBottomMargin, and setState swaps
 * the hint and spinner. A new footer is in state 0 and hidden.
 */
package com.torretor.torretor.widge;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torretor.torretor.util.AppUtils;

/**
 * NewXListView 的上拉底部。上拉距离记在内容的下边距里。状态：0 查看更多，1 松开载入更多，2 正在加载。
 */
public class NewXListViewFooter extends LinearLayout {
	/**
	 * The inner row. Its LayoutParams carry both the height that hide and show toggle and the
	 * bottom margin used as the pull distance.
	 */
	private LinearLayout content;
	private ProgressBar progressBar;
	private TextView hintView;

	public NewXListViewFooter(Context context) {
		super(context);
		setOrientation(VERTICAL);
		content = new LinearLayout(context);
		content.setOrientation(HORIZONTAL);
		content.setGravity(Gravity.CENTER);
		int padding = AppUtils.dip2px(context, 10);
		content.setPadding(0, padding, 0, padding);
		progressBar = new ProgressBar(context);
		int progressSize = AppUtils.dip2px(context, 24);
		content.addView(progressBar, new LayoutParams(progressSize, progressSize));
		hintView = new TextView(context);
		hintView.setTextColor(Color.GRAY);
		hintView.setTextSize(14);
		hintView.setPadding(AppUtils.dip2px(context, 8), 0, 0, 0);
		content.addView(hintView);
		// Adding the row with LinearLayout params is what lets the later casts to LayoutParams in
		// the margin and hide/show methods succeed.
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		setState(0);
		// 上拉加载默认关闭，setPullLoadEnable(true) 时显示
		hide();
	}

	public void setState(int state) {
		// Only state 2 shows the spinner. Any value other than 1 or 2 falls to the default hint,
		// the same as state 0.
		progressBar.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
		if (state == 1) {
			hintView.setText("松开载入更多");
		} else if (state == 2) {
			hintView.setText("正在加载...");
		} else {
			hintView.setText("查看更多");
		}
	}

	public void setBottomMargin(int margin) {
		// A negative margin is ignored, not clamped, so the previous margin stays;
		// setBottomMargin(-5) after 30 leaves 30.
		if (margin < 0) {
			return;
		}
		LayoutParams params = (LayoutParams) content.getLayoutParams();
		params.bottomMargin = margin;
		content.setLayoutParams(params);
	}

	public int getBottomMargin() {
		return ((LayoutParams) content.getLayoutParams()).bottomMargin;
	}

	// 隐藏：内容高度置 0
	public void hide() {
		// Both the height and the visibility are changed, so show has to reset both to bring the
		// row back.
		LayoutParams params = (LayoutParams) content.getLayoutParams();
		params.height = 0;
		content.setLayoutParams(params);
		content.setVisibility(View.GONE);
	}

	public void show() {
		LayoutParams params = (LayoutParams) content.getLayoutParams();
		params.height = LayoutParams.WRAP_CONTENT;
		content.setLayoutParams(params);
		content.setVisibility(View.VISIBLE);
	}
}
