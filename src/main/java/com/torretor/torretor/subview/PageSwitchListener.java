package com.torretor.torretor.subview;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.torretor.torretor.R;
import com.torretor.torretor.request.WebTaskLauncher;

/**
 * Moves the tab cursor when the pager settles on a page. Page 0 reloads tickets; any other page
 * requests the used or expired vouchers.
 */
public final class PageSwitchListener implements ViewPager.OnPageChangeListener
{
	int tabOffset;
	int indicatorWidth;

	public PageSwitchListener(CouponTabPage couponPage) {
		this.owner = couponPage;
		// One tab step is the cursor width plus its margin on both sides. For example, offset 20
		// and width 100 give 140 px per tab.
		tabOffset = couponPage.cursorOffset * 2 + couponPage.cursorWidth;
		indicatorWidth = tabOffset * 2;
	}

	@Override
	public final void onPageSelected(int position)
	{
		// Uses the old index, so it must run before currentPage is updated on the next line.
		Animation animation = new TranslateAnimation(this.owner.currentPage * tabOffset, position * tabOffset, 0.0F, 0.0F);
		this.owner.currentPage = position;
		// Keeps the cursor at its end position, since the translation does not move the view
		// itself.
		animation.setFillAfter(true);
		animation.setDuration(300L);
		this.owner.cursor.startAnimation(animation);
		if (this.owner.currentPage == 0)
		{
			this.owner.rushTab.setTextColor(this.owner.contentView.getContext().getResources().getColor(R.color.hilight));
			this.owner.winTab.setTextColor(this.owner.contentView.getContext().getResources().getColor(R.color.else_text));
			this.owner.loadTickets(true);
			return;
		}
		this.owner.rushTab.setTextColor(this.owner.contentView.getContext().getResources().getColor(R.color.else_text));
		this.owner.winTab.setTextColor(this.owner.contentView.getContext().getResources().getColor(R.color.hilight));
		WebTaskLauncher.loadMyVoucherTwo(this.owner.activity, "\u6b63\u5728\u52a0\u8f7d\u6570\u636e", this.owner, this.owner.pageLoadId);
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public final void onPageScrollStateChanged(int state)
	{
	}

	final CouponTabPage owner;
}
