/*
 * Posted by PageChangeListener once the banner pager settles on its last item, and moves the pager
 * back to item 0.
 */
package com.torretor.torretor.subview;

final class ResetPageRunnable implements Runnable {
	final PageChangeListener pageListener;

	ResetPageRunnable(PageChangeListener currentView) {
		this.pageListener = currentView;
	}

	public final void run() {
		this.pageListener.homeView.bannerPager.setCurrentItem(0);
	}
}
