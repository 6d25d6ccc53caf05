/*
 * Drives the home banner carousel through messages. Message 1 moves to the next page and queues
 * itself again after 3 seconds. Message 3 starts that loop, and message 4 records a page the user
 * moved to.
 */
package com.torretor.torretor.subview;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class BannerScrollHandler
  extends Handler
{
  /**
   * Only a weak reference is held, so handling stops once HomeView has been collected.
   */
  private WeakReference<HomeView> homeViewRef;
  private int currentPage = 0;
  
  protected BannerScrollHandler(WeakReference<HomeView> homeViewRef)
  {
    this.homeViewRef = homeViewRef;
  }
  
  @Override
  public final void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    HomeView homeView = this.homeViewRef.get();
    if (homeView == null) {
      return;
    }
    // Any queued advance is dropped first, so at most one is pending. A 3 sent while an advance is
    // queued restarts the 3-second wait, and a 4 cancels the advance until the next 3.
    if (homeView.bannerHandler.hasMessages(1)) {
      homeView.bannerHandler.removeMessages(1);
    }
    // 1 advances the banner, 3 restarts the auto-scroll, 4 syncs the current page
    switch (msg.what)
    {
    case 1:
      this.currentPage++;
      // After the last banner the carousel starts again from the first.
      if (this.currentPage >= homeView.bannerViews.size()) {
        this.currentPage = 0;
      }
      homeView.bannerPager.setCurrentItem(this.currentPage);
      homeView.bannerHandler.sendEmptyMessageDelayed(1, 3000L);
      break;
    case 3:
      homeView.bannerHandler.sendEmptyMessageDelayed(1, 3000L);
      break;
    case 4:
      // Syncing from arg1 makes the next advance continue from the page the user swiped to.
      this.currentPage = msg.arg1;
      break;
    default:
      break;
    }
  }
}
