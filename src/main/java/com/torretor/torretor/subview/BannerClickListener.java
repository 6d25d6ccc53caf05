package com.torretor.torretor.subview;

import android.view.View;

import com.torretor.torretor.navigation.SubViewNavigator;
import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.enumtype.WebViewTypeEnum;
import com.torretor.torretor.model.PayRecord;
import com.torretor.torretor.util.ExtraKeys;

/**
 * Opens the tapped banner in the web view. payerName is the title, and payAmount is the URL.
 */
final class BannerClickListener
  implements View.OnClickListener
{
  final BannerPagerAdapter adapter;
  private final int position;
  
  BannerClickListener(BannerPagerAdapter paramBannerPagerAdapter, int paramInt)
  {
    this.adapter = paramBannerPagerAdapter;
    this.position = paramInt;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    SubViewNavigator localDataStore1 = this.adapter.homeView.getDataStore();
    // Uses the same modulo as the adapter, so the click maps to the banner whose image was shown.
    String str1 = ((PayRecord)this.adapter.homeView.banners.get(this.position % this.adapter.homeView.banners.size())).payerName;
    localDataStore1.putParam(ExtraKeys.webviewTitleKey, str1);
    SubViewNavigator localDataStore2 = this.adapter.homeView.getDataStore();
    String str2 = ((PayRecord)this.adapter.homeView.banners.get(this.position % this.adapter.homeView.banners.size())).payAmount;
    localDataStore2.putParam(ExtraKeys.webviewUrlKey, str2);
    SubViewNavigator localDataStore3 = this.adapter.homeView.getDataStore();
    WebViewTypeEnum localWebViewTypeEnum = WebViewTypeEnum.URL;
    localDataStore3.putParam(ExtraKeys.webviewTypeKey, localWebViewTypeEnum);
    // Title, URL and type are all stored before WEBVIEW is pushed.
    this.adapter.homeView.getDataStore().pushView(SubViewEnum.WEBVIEW);
  }
}
