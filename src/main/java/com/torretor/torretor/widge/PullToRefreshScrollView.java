/*
 * Lays out a header TextView whose height follows the pull, then an inner ScrollView filling the
 * rest; children inflated from XML are moved into that ScrollView. onInterceptTouchEvent watches
 * moves and takes over the gesture once the content is at the top and the finger goes down past
 * the touch slop. onTouchEvent then sizes the header at half the finger travel. On release it
 * either enters refreshing, holding the header at the refresh height, or collapses the header.
 * refreshing stays true until onRefreshComplete, and new pulls cannot start until then.
 */
package com.torretor.torretor.widge;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torretor.torretor.util.AppUtils;

/**
 * 可下拉刷新的 ScrollView：布局里写在本视图中的子视图被放进内部的 ScrollView；
 * 滚动到顶部后继续下拉，拉过刷新高度松开即调用 onRefresh，刷新结束时调用 onRefreshComplete。
 */
public class PullToRefreshScrollView extends LinearLayout {
	private TextView headerView;
	private ScrollView scrollView;
	private PullRefreshCallback<ScrollView> refreshListener;
	/**
	 * A 60dp threshold that is both the pull needed to refresh and the height the header holds
	 * while refreshing.
	 */
	private final int refreshHeight;
	private final int touchSlop;
	private float startX, startY;
	private boolean dragging;
	private boolean refreshing;

	public PullToRefreshScrollView(Context context) {
		this(context, null);
	}

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		refreshHeight = AppUtils.dip2px(context, 60);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		headerView = new TextView(context);
		headerView.setGravity(Gravity.CENTER);
		headerView.setTextColor(Color.GRAY);
		headerView.setTextSize(14);
		headerView.setText("下拉刷新");
		// The header starts at height 0, so nothing shows until a pull.
		addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

		scrollView = new ScrollView(context);
		// Height 0 with weight 1 makes the ScrollView take all the height the header leaves.
		addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// 布局中的子视图移入内部 ScrollView，多于一个时先包进一个竖直的 LinearLayout
		int count = getChildCount() - 2;
		if (count <= 0) {
			return;
		}
		// Children are copied out before removal because each removeView shifts the indices of the
		// rest.
		View[] children = new View[count];
		for (int i = 0; i < count; i++) {
			children[i] = getChildAt(i + 2);
		}
		for (View child : children) {
			removeView(child);
		}
		// A ScrollView accepts only one direct child, hence the wrapper when there are several.
		if (count == 1) {
			scrollView.addView(children[0]);
		} else {
			LinearLayout wrapper = new LinearLayout(getContext());
			wrapper.setOrientation(VERTICAL);
			for (View child : children) {
				wrapper.addView(child);
			}
			scrollView.addView(wrapper);
		}
	}

	public void setOnRefreshListener(PullRefreshCallback<ScrollView> listener) {
		refreshListener = listener;
	}

	/**
	 * 刷新结束：收起头部
	 */
	public void onRefreshComplete() {
		// Also re-enables pulling, since startDragIfPulled refuses to start while refreshing is
		// true.
		refreshing = false;
		setHeaderHeight(0);
		headerView.setText("下拉刷新");
	}

	private void setHeaderHeight(int height) {
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		params.height = height;
		headerView.setLayoutParams(params);
	}

	// 内容在顶部、未在刷新且手指明显向下移动时开始下拉
	private boolean startDragIfPulled(MotionEvent ev) {
		float dx = ev.getX() - startX;
		float dy = ev.getY() - startY;
		// The movement must be mostly downward. With a slop of 16, dx 5 and dy 20 starts a drag,
		// but dx 30 and dy 20 does not.
		if (!refreshing && scrollView.getScrollY() == 0 && dy > touchSlop && dy > Math.abs(dx)) {
			dragging = true;
			// startY is moved to where the drag began, so header growth is measured from there and
			// does not jump by the slop distance.
			startY = ev.getY();
		}
		return dragging;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startX = ev.getX();
			startY = ev.getY();
			dragging = false;
			// The press itself is never intercepted, so the ScrollView still gets normal touches.
			return false;
		case MotionEvent.ACTION_MOVE:
			return startDragIfPulled(ev);
		default:
			// Release and cancel are intercepted only mid-drag, so a drag that started in the
			// child still gets finished here.
			return dragging;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startX = ev.getX();
			startY = ev.getY();
			dragging = false;
			// A press reaching here was not consumed by any child; returning true keeps the
			// following events coming to this view.
			return true;
		case MotionEvent.ACTION_MOVE:
			if (dragging || startDragIfPulled(ev)) {
				// The header grows at half the finger travel, clamped at 0: moving 150px gives a
				// 75px header, so a 120px refresh height needs 240px of travel.
				int height = (int) Math.max(0, (ev.getY() - startY) / 2);
				setHeaderHeight(height);
				headerView.setText(height >= refreshHeight ? "松开刷新" : "下拉刷新");
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				// Reads the height last set by the move handling to decide whether the pull went
				// far enough.
				if (((LayoutParams) headerView.getLayoutParams()).height >= refreshHeight) {
					refreshing = true;
					// Snaps the header to exactly refreshHeight, even if it was pulled further.
					setHeaderHeight(refreshHeight);
					headerView.setText("正在刷新...");
					if (refreshListener != null) {
						refreshListener.onRefresh();
					}
				} else {
					setHeaderHeight(0);
				}
			}
			return true;
		default:
			return super.onTouchEvent(ev);
		}
	}
}
