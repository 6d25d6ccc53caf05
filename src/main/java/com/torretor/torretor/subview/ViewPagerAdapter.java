package com.torretor.torretor.subview;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Each page's key object is the view itself, which isViewFromObject relies on.
 */
public final class ViewPagerAdapter extends PagerAdapter
{

    public ViewPagerAdapter(CouponTabPage couponPage, List<View> list) {
	super();
	this.owner = couponPage;
	this.views = list;
    }

   @Override
   public final void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
    {
      paramViewGroup.removeView((View)this.views.get(paramInt));
    }

    @Override
    public final int getCount()
    {
        return this.views.size();
    }

    @Override
    public final boolean isViewFromObject(View paramView, Object paramObject)
    {
      return paramView == paramObject;
    }

    @Override
    public final Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
    {
      // Returns the same view it adds, so destroyItem and isViewFromObject match it by identity.
      paramViewGroup.addView((View)this.views.get(paramInt), 0);
      return this.views.get(paramInt);
    }

    private List<View> views;
    
 final CouponTabPage owner;
}
