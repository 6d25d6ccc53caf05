/*
 * Turns a banner tap into a web view page. The tapped pager position picks a banner record, and
 * the record's title, URL and the URL page type are stored in the data store before the web view
 * is pushed.
 */
package com.torretor.torretor.subview;

import android.view.View;

import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.enumtype.WebViewTypeEnum;
import com.torretor.torretor.model.PayRecord;
import com.torretor.torretor.util.ExtraKeys;

/**
 * Opens the tapped banner in the web view. name is the title, and htmlUrl is the URL.
 */
final class BannerClickListener
  implements View.OnClickListener
{
  final BannerPagerAdapter adapter;
  private final int position;
  
  BannerClickListener(BannerPagerAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }
  
  @Override
  public final void onClick(View view)
  {
    HomeView homeView = this.adapter.homeView;
    // The position is wrapped by the banner count, so with 3 banners, position 4 uses banner 1.
    PayRecord banner = homeView.banners.get(this.position % homeView.banners.size());
    homeView.getDataStore().putParam(ExtraKeys.webviewTitleKey, banner.name);
    homeView.getDataStore().putParam(ExtraKeys.webviewUrlKey, banner.htmlUrl);
    homeView.getDataStore().putParam(ExtraKeys.webviewTypeKey, WebViewTypeEnum.URL);
    homeView.getDataStore().pushView(SubViewEnum.WEBVIEW);
  }
}
