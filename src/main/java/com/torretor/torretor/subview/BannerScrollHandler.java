package com.torretor.torretor.subview;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Drives the banner auto-scroll. HomeView is held weakly, so pending delayed messages do not keep
 * it alive.
 */
final class BannerScrollHandler
  extends Handler
{
  private WeakReference<HomeView> activityRef;
  private int currentPage = 0;
  
  protected BannerScrollHandler(WeakReference<HomeView> paramWeakReference)
  {
    this.activityRef = paramWeakReference;
  }
  
  @Override
  public final void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    HomeView localHomeView = (HomeView)this.activityRef.get();
    // The view may already be gone, and then the message is dropped.
    if (localHomeView == null) {
      return;
    }
    // Pending advances are cleared first, so cases 1 and 3 keep at most one 3-second timer queued.
    if (localHomeView.bannerHandler.hasMessages(1)) {
      localHomeView.bannerHandler.removeMessages(1);
    }
    // 1 advances the banner, 3 restarts the auto-scroll, 4 syncs the current page
    switch (paramMessage.what)
    {
    case 1:
      this.currentPage = (1 + this.currentPage);
      // After the last banner the carousel starts again from the first.
      if (this.currentPage >= localHomeView.bannerViews.size()) {
        this.currentPage = 0;
      }
      localHomeView.bannerPager.setCurrentItem(this.currentPage);
      localHomeView.bannerHandler.sendEmptyMessageDelayed(1, 3000L);
      break;
    case 3:
      localHomeView.bannerHandler.sendEmptyMessageDelayed(1, 3000L);
      break;
    case 4:
      // Lets the next advance continue from the page the user moved to.
      this.currentPage = paramMessage.arg1;
      break;
    default:
      break;
    }
  }
}
