/*
 * Supplies the pager with a fixed list of views, one per page. The page count is the list size,
 * and each view serves as its own key.
 */
package com.torretor.torretor.subview;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class CouponPagerAdapter extends PagerAdapter {
	final CouponPage page;
	private List<View> pages;
	
	public CouponPagerAdapter(CouponPage page, List pages) {
		super();
		this.page = page;
		this.pages = pages;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position,
			Object object) {
		container.removeView(this.pages.get(position));
	}

	@Override
	public final int getCount() {
		return this.pages.size();
	}

	@Override
	public final Object instantiateItem(ViewGroup container,
			int position) {
		// The view is added to the container and also returned as the key, so isViewFromObject can
		// match by identity and destroyItem can remove the same view by position.
		container.addView(this.pages.get(position), 0);
		return this.pages.get(position);
	}

	@Override
	public final boolean isViewFromObject(View view,
			Object object) {
		return view == object;
	}
}
