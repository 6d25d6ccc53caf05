/*
 * Serves a fixed list of prebuilt views to a ViewPager. instantiateItem adds the view at a
 * position to the container and returns that view as the page key. isViewFromObject therefore
 * compares by identity, and destroyItem removes the view again.
 */
package com.torretor.torretor.subview;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class ViewPagerAdapter extends PagerAdapter
{

    public ViewPagerAdapter(CouponTabPage couponPage, List<View> list) {
	super();
	this.owner = couponPage;
	this.views = list;
    }

   @Override
   public final void destroyItem(ViewGroup container, int position, Object object)
    {
      container.removeView(this.views.get(position));
    }

    @Override
    public final int getCount()
    {
        // The page count follows the list size.
        return this.views.size();
    }

    @Override
    public final boolean isViewFromObject(View v, Object object)
    {
      return v == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position)
    {
      // Inserted as child index 0. The returned view itself is the key that isViewFromObject
      // matches.
      container.addView(this.views.get(position), 0);
      return this.views.get(position);
    }

    private List<View> views;
    
 final CouponTabPage owner;
}
