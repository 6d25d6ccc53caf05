/*
 * Links banner paging to the indicator dots and the auto-scroll handler. Selecting a page moves
 * the dot and forwards the position in message 4, scroll state 1 sends message 2, and scroll state
 * 0 schedules message 1 after 3000 ms.
 */
package com.torretor.torretor.subview;

import android.os.Message;
import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
	final HomeView homeView;

	PageChangeListener(HomeView currentView) {
		this.homeView = currentView;
	}

	public final void onPageScrollStateChanged(int state) {
		switch (state) {
		case 1:
			homeView.bannerHandler.sendEmptyMessage(2);
			break;
		case 0:
			this.homeView.bannerHandler.sendEmptyMessageDelayed(1, 3000L);
			// If state 0 is reached on the adapter's last item, ResetPageRunnable moves the pager
			// back to item 0 after 3000 ms.
			if (this.homeView.bannerPager.getCurrentItem() == this.homeView.bannerPager
					.getAdapter().getCount() - 1)
				this.homeView.bannerHandler.postDelayed(new ResetPageRunnable(
						this), 3000L);
			break;
		}
	}

	public final void onPageScrolled(int position, float positionoffset,
			int positionoffsetpixels) {
	}

	public final void onPageSelected(int position) {
		homeView.pointIndicator.setSelection(position);
		Message message = Message.obtain(this.homeView.downloadHandler, 4,
				position, 0);
		homeView.bannerHandler.sendMessage(message);
	}
}
