package com.torretor.torretor.subview;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.torretor.torretor.model.PayRecord;
import com.torretor.torretor.widge.SmartImageView;

/**
 * Pager adapter over HomeView.bannerViews. Each page is the image view itself, matched by identity
 * in isViewFromObject.
 */
final class BannerPagerAdapter
  extends PagerAdapter
{
  final HomeView homeView;

  private BannerPagerAdapter(HomeView paramHomeView)
  {
    this.homeView = paramHomeView;
  }

  /**
   * The byte argument is ignored and only selects this constructor.
   */
  BannerPagerAdapter(HomeView paramHomeView, byte paramByte)
  {
    this(paramHomeView);
  }
  
  @Override
  public final void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject) {}
  
  @Override
  public final int getCount()
  {
    return this.homeView.bannerViews.size();
  }
  
  @Override
  public final Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
  {
    SmartImageView localSmartImageView1 = (SmartImageView)this.homeView.bannerViews.get(paramInt);
    ViewParent localViewParent = localSmartImageView1.getParent();
    // A view can have only one parent, so it is detached before it is added again.
    if (localViewParent != null) {
      ((ViewGroup)localViewParent).removeView(localSmartImageView1);
    }
    // banners wraps on its own size, so 3 URLs over 5 views repeat: position 4 takes URL 1.
    // payTime is used as the image URL.
    SmartImageView localSmartImageView2 = (SmartImageView)this.homeView.bannerViews.get(paramInt % this.homeView.bannerViews.size());
    localSmartImageView2.setImageUrl(((PayRecord)this.homeView.banners.get(paramInt % this.homeView.banners.size())).payTime);
    try
    {
      // A failed addView is swallowed, and the view is still returned with its click listener.
      paramViewGroup.addView(localSmartImageView2, paramInt % this.homeView.bannerViews.size());
    }
    catch (Exception localException) {}
    localSmartImageView2.setOnClickListener(new BannerClickListener(this, paramInt));
    return localSmartImageView2;
  }
  
  @Override
  public final boolean isViewFromObject(View paramView, Object paramObject)
  {
    return paramView == paramObject;
  }
}
