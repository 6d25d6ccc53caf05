/*
 * Feeds HomeView's prebuilt banner image views to a ViewPager, one page per view. Each page's
 * image is loaded from the matching banner record, and each page gets a BannerClickListener that
 * holds the page position.
 */
package com.torretor.torretor.subview;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.torretor.torretor.widge.SmartImageView;

final class BannerPagerAdapter
  extends PagerAdapter
{
  final HomeView homeView;

  BannerPagerAdapter(HomeView homeView)
  {
    this.homeView = homeView;
  }
  
  @Override
  public final void destroyItem(ViewGroup container, int position, Object object) {}
  
  @Override
  public final int getCount()
  {
    return this.homeView.bannerViews.size();
  }
  
  @Override
  public final Object instantiateItem(ViewGroup container, int position)
  {
    // The view is detached first because addView throws for a child that already has a parent.
    SmartImageView bannerView = this.homeView.bannerViews.get(position);
    ViewParent parent = bannerView.getParent();
    if (parent != null) {
      ((ViewGroup)parent).removeView(bannerView);
    }
    // banners wraps on its own size, so 3 URLs over 5 views repeat: position 4 takes URL 1.
    SmartImageView imageView = this.homeView.bannerViews.get(position % this.homeView.bannerViews.size());
    imageView.setImageUrl(this.homeView.banners.get(position % this.homeView.banners.size()).imageUrl);
    try
    {
      // Any exception from addView is swallowed, and the view is still returned as the page.
      container.addView(imageView, position % this.homeView.bannerViews.size());
    }
    catch (Exception e) {}
    imageView.setOnClickListener(new BannerClickListener(this, position));
    return imageView;
  }
  
  @Override
  public final boolean isViewFromObject(View view, Object object)
  {
    // instantiateItem returns the view itself as the page key, so a plain identity check matches
    // them.
    return view == object;
  }
}
