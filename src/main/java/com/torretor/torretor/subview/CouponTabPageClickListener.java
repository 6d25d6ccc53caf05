/*
 * Tab header click on the coupon page: moves the pager to this tab's index and recolours both tab
 * labels so the chosen one is highlighted.
 */
package com.torretor.torretor.subview;

import android.view.View;

import com.torretor.torretor.R;

final class CouponTabPageClickListener implements View.OnClickListener {
	final CouponTabPage page;
	private int index = 0;
	
	public CouponTabPageClickListener(CouponTabPage page, int index) {
		super();
		this.page = page;
		this.index = index;
	}

	@Override
	public final void onClick(View view) {
		
		this.page.viewPager.setCurrentItem(this.index);
		
		// Index 0 highlights rushTab and dims winTab; any other index does the reverse.
		if(this.index == 0){
			this.page.rushTab.setTextColor(this.page.contentView.getContext().getResources().getColor(R.color.hilight));
			this.page.winTab.setTextColor(this.page.contentView.getContext().getResources().getColor(R.color.else_text));
		}else{
			this.page.rushTab.setTextColor(this.page.contentView.getContext().getResources().getColor(R.color.else_text));
			this.page.winTab.setTextColor(this.page.contentView.getContext().getResources().getColor(R.color.hilight));
		}
		
	}
	
}
