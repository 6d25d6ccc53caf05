/*
 * Moves the tab cursor and reloads data when the pager's selected page changes. The constructor
 * works out a tab width from the cursor sizes that CouponPage computed earlier. onPageSelected
 * animates the cursor from the old tab to the new one, records the new page in CouponPage,
 * highlights the matching tab, and requests that tab's data. Scroll callbacks are ignored.
 */
package com.torretor.torretor.subview;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

import com.torretor.torretor.R;
import com.torretor.torretor.request.WebTaskLauncher;

/**  
* 页卡切换监听  
*/ 
public final class CouponPageChangeListener implements ViewPager.OnPageChangeListener {
	final CouponPage page;
	int tabWidth;  // 单条页卡宽度
	int displayWidth; //显示区域宽度
	
	public CouponPageChangeListener(CouponPage page) {
		super();
		this.page = page;
		// Twice the margin plus the image width is one half of the screen. For example, 2 * 220 +
		// 100 = 540 on a 1080 px screen; integer division in the margin can make this a pixel
		// short.
		this.tabWidth  = page.cursorOffset * 2 + page.cursorWidth;
		this.displayWidth = 2 * this.tabWidth;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		// 页卡在X轴移动  
		TranslateAnimation animation = new TranslateAnimation(this.tabWidth * this.page.currentPage, this.tabWidth * position, 0.0F, 0.0F);
		
		this.page.currentPage = position;

		// Keeps the cursor at the animation's end position instead of snapping back to its start.
		animation.setFillAfter(true);
		animation.setDuration(300L);
		this.page.cursor.startAnimation(animation);
		
		// Page 0 reloads the first-tab tickets with refresh on; every other page sends the
		// second-tab request tagged with pageLoadId, which onSuccess sends to the second list.
		if(this.page.currentPage == 0){
			this.page.rushTab.setTextColor(this.page.contentView.getContext().getResources().getColor(R.color.hilight));
			this.page.winTab.setTextColor(this.page.contentView.getContext().getResources().getColor(R.color.else_text));
			
			this.page.loadTickets(true);
		}else{
			this.page.rushTab.setTextColor(this.page.contentView.getContext().getResources().getColor(R.color.else_text));
			this.page.winTab.setTextColor(this.page.contentView.getContext().getResources().getColor(R.color.hilight));
			
			WebTaskLauncher.loadMyVoucherTwo(this.page.activity, "正在加载数据", this.page, this.page.pageLoadId);
		}
		
	}
}
