package com.torretor.torretor.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.torretor.torretor.R;

// 可下拉刷新ListView
public class NewXListView extends ListView implements AbsListView.OnScrollListener {

	// header view content, hidden when pull refresh is disabled.
	RelativeLayout headerContent;
	// -- header view
	private NewXListViewHeader headerView;
	private TextView headerTimeView;

	// -- footer view
	private NewXListViewFooter footerView;
	// pull refresh enable
	private boolean pullRefreshEnabled;
	// pull load enable
	private boolean pullLoadEnabled;
	/**
	 * These flags keep a second refresh or load-more from starting while one is still running; the
	 * stop methods clear them.
	 */
	private boolean refreshing, pullLoading;

	/**
	 * -1 means no gesture is being tracked. It is reset whenever a gesture ends.
	 */
	private float lastY = -1; // save event y
	private boolean footerAdded = false;

	private int totalItemCount;

	// 滑动监听
	private OnScrollListener scrollListener;

	// 刷新与加载更多监听
	private XListViewListener refreshListener;

	/**
	 * Header height that must be exceeded for a release to start a refresh. It also sets the
	 * height the header settles at while refreshing.
	 */
	int pullRefreshHeight;
	
	// 0: 回弹头部, 1: 回弹底部
	private int scrollTarget;
	
	/**
	 * Animates either the header height or the footer bottom margin, as chosen by scrollTarget.
	 */
	private Scroller scroller;
	
	public NewXListView(Context context) {
		super(context);
		init(context);
	}

	public NewXListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public NewXListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	// 初始化参数
	private void init(Context context) {		
		pullLoadEnabled = false;
		pullRefreshEnabled = true;
		refreshing = false;
		
		scroller = new Scroller(context, new DecelerateInterpolator());
		
		// Registers the list itself, because the override below only stores outside listeners.
		// This keeps totalItemCount current while callbacks are forwarded.
		super.setOnScrollListener(this);

		// init header view
		headerView = new NewXListViewHeader(context);
		headerContent = (RelativeLayout) headerView.findViewById(R.id.xlistview_header_content);
		headerTimeView = (TextView) headerView.findViewById(R.id.xlistview_header_time);
		// The header is added here, before any adapter, while the footer waits for the first
		// setAdapter.
		addHeaderView(headerView);

		// init footer view
		footerView = new NewXListViewFooter(context);

		// init header height
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(new XListViewLayoutListener(this));
	}

	private void notifyScrollChanged() {
		if (scrollListener instanceof XListViewScrollListener) {
			OnScrollListener listener = scrollListener;
		}		
	}
	
	// 重置头部高度
	private void resetHeaderHeight() {
		// Example: height 180, pullRefreshHeight 120 while refreshing animates 180 to 120. When
		// not refreshing it animates to 0. A hidden header is left alone.
		int height = headerView.getVisiableHeight();
		if (height == 0)
			return;
		// refreshing and header isn't shown fully. do nothing.
		if (refreshing && height <= pullRefreshHeight) {
			return;
		}
		int finalHeight = 0; // default: scroll back to dismiss header.
		// is refreshing, just scroll back to show all the header.
		if (refreshing && height > pullRefreshHeight) {
			finalHeight = pullRefreshHeight;
		}
		
		scrollTarget = 0;
		scroller.startScroll(0, height, 0, finalHeight - height, 400);		
		invalidate();
	}

	// 加载更多
	final void invokeLoadMore() {
		// Set before the callback so a pull or tap arriving during the load cannot trigger another one.
		if (pullLoading) {
			return;
		}
		pullLoading = true;
		footerView.setState(2);
		if (refreshListener != null) {
			refreshListener.onLoadMore();
		}
	}

	// 停止刷新
	public final void stopRefresh() {
		// Does nothing unless a refresh is running, so extra calls have no effect.
		if (refreshing == true) {
			refreshing = false;
			resetHeaderHeight();
		}
	}

	// 停止加载
	public final void stopLoadMore() {
		if (pullLoading == true) {
			pullLoading = false;
			footerView.setState(0);
		}
	}

	@Override
	public void computeScroll() {
		// Keeps invalidating until the scroller finishes, applying each step to the header or the
		// footer.
		if(scroller.computeScrollOffset()){
			if(scrollTarget == 0){
				headerView.setVisiableHeight(scroller.getCurrY());
			}else{
				footerView.setBottomMargin(scroller.getCurrY());
			}		
			
			postInvalidate();
			notifyScrollChanged();
		}
		super.computeScroll();
	}
	
	@Override
	public void onScroll(AbsListView view, int arg1, int arg2, int arg3) {
		// Cached so the touch handler can tell when the last position is visible.
		totalItemCount = arg3;
		
		if (scrollListener != null) {
			scrollListener.onScroll(view, arg1, arg2, arg3);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(arg0, arg1);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Seeds lastY if the DOWN event never reached this view.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			
			if (getFirstVisiblePosition() == 0 && (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
				// the first item is showing, header has shown or pull down.
				int height = (int) (deltaY / 1.8f) + headerView.getVisiableHeight();
				headerView.setVisiableHeight(height);
				
				if (pullRefreshEnabled && !refreshing) {
					if (headerView.getVisiableHeight() > pullRefreshHeight) {
						// State 1 while a release here would start a refresh, 0 otherwise. Neither
						// changes during a refresh.
						headerView.setState(1);
					} else {
						headerView.setState(0);
					}
				}
				// Keeps the list pinned to the top while the header grows.
				setSelection(0); // scroll to top each time
				
				notifyScrollChanged();
				
			} else if (getLastVisiblePosition() == totalItemCount - 1 && (footerView.getBottomMargin() > 0 || deltaY < 0)) {
				// last item, already pulled up or want to pull up.
				
				int margin = (int) (-deltaY / 1.8f) + footerView.getBottomMargin();
				if (pullLoadEnabled && !pullLoading) {
					// 50 px is the same threshold the release branch uses to start loading more.
					if (margin > 50) {
						footerView.setState(1);
					} else {
						footerView.setState(0);
					}
				}
				footerView.setBottomMargin(margin);
			}
			
			break;
		default:
			// Handles UP, CANCEL and any other action that ends the gesture.
			lastY = -1; // reset
			if (getFirstVisiblePosition() == 0) {
				// invoke refresh
				if (pullRefreshEnabled && !refreshing && headerView.getVisiableHeight() > pullRefreshHeight) {
					refreshing = true;
					headerView.setState(2);
					if (refreshListener != null) {
						refreshListener.onRefresh();
					}
				}
				resetHeaderHeight();
			} else if (getLastVisiblePosition() == totalItemCount - 1) {
				// invoke load more.
				if (pullLoadEnabled && footerView.getBottomMargin() > 50) {
					invokeLoadMore();
				}				
				
				int bottomMargin = footerView.getBottomMargin();
				if (bottomMargin > 0) {
					scrollTarget = 1;
					// Bounces the footer margin back to 0 over 400 ms.
					scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);					
					invalidate();
				}
				
			}
			break;
		}
		// Always passes the event on, so normal list scrolling still works.
		return super.onTouchEvent(ev);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Guards against adding the footer again on later setAdapter calls.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// Only stored, never handed to super. onScroll and onScrollStateChanged forward to it.
		scrollListener = l;
	}

	/**
	 * enable or disable pull up load more feature.
	 * 
	 * @param enable
	 */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		if (!pullLoadEnabled) {
			// Clearing the click listener also stops a tap on the footer from loading more.
			footerView.hide();
			footerView.setOnClickListener(null);
		} else {
			// Clears any leftover loading flag so the next pull can trigger a load.
			pullLoading = false;
			footerView.show();
			footerView.setState(0);
			// both "pull up" and "click" will invoke load more.
			footerView.setOnClickListener(new XListViewFooterClickListener(this));
		}
	}

	/**
	 * enable or disable pull down refresh feature.
	 * 
	 * @param enable
	 */
	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		if (!pullRefreshEnabled) { // disable, hide the content
			// Only the content is hidden. The header still grows when pulled, because the touch
			// handler resizes it regardless.
			headerContent.setVisibility(INVISIBLE);
		} else {
			headerContent.setVisibility(VISIBLE);
			
		}
	}

	/**
	 * set last refresh time
	 * 
	 * @param time
	 */
	public void setRefreshTime(String time) {
		headerTimeView.setText(time);
	}

	public void setXListViewListener(XListViewListener l) {
		refreshListener = l;
	}

}
