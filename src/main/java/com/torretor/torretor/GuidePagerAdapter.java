/*
 * Supplies the guide pages, one for each entry in activity.picIds. Each page is an inflated
 * welcome_layout with its image as the background and a button wired to GuideFinishClickListener.
 */
package com.torretor.torretor;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

final class GuidePagerAdapter extends PagerAdapter {
	
	final WelComeActivity activity;

	GuidePagerAdapter(WelComeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Nothing is removed, so pages stay in the container and can be returned again by
	 * instantiateItem.
	 */
	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
	}

	@Override
	public final int getCount() {
		return activity.picIds.size();
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		// Reuses the container's child at this index if there is one, since children are added in
		// the order they are created.
		View view = container.getChildAt(position);
		if (view == null) {
			view = View.inflate(activity, R.layout.welcome_layout, null);
			RelativeLayout flGuideImage = (RelativeLayout) view.findViewById(R.id.fl_guide_image);
			flGuideImage.setBackgroundResource(activity.picIds.get(position));
			Button btnSure = (Button) view.findViewById(R.id.btn_guide_sure);
			if (activity.isAbout) {
				btnSure.setText("关闭");
			}
			// Only the third page (position 2) shows the button; on the other pages it stays
			// invisible but still takes up space in the layout.
			if (position == 2) {
				btnSure.setVisibility(View.VISIBLE);
			} else {
				btnSure.setVisibility(View.INVISIBLE);
			}
			btnSure.setOnClickListener(new GuideFinishClickListener(this));
			
			container.addView(view);
		}
		return view;
	}

	@Override
	public final boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
	
}
