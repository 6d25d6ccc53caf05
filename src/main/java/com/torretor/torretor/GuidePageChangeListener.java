/*
 * Keeps the welcome screen's pointIndicator in step with the guide pager by selecting the dot for
 * each newly selected page; scroll events are ignored.
 */
package com.torretor.torretor;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class GuidePageChangeListener implements OnPageChangeListener {
	
	final WelComeActivity activity;
	
	GuidePageChangeListener(WelComeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onPageScrollStateChanged(int arg0) {}
	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {}

	@Override
	public final void onPageSelected(int position) {
		activity.pointIndicator.setSelection(position);
	}
}
