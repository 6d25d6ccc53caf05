/*
 * Walks the launch chain from SplashActivity through WelComeActivity to the guide, ad and main
 * screens, building each activity in turn and taking the next started one with startNext. Where
 * WelComeActivity leads depends on the stored first-open flag and on a stored ad picture. The
 * first run shows the guide pager, a second run stores the ad while going straight to main, and a
 * later run shows AdActivity. Device activation, and tab switching with back presses, are checked
 * as well.
 */
package com.torretor.torretor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageView;

import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.util.UserPrefs;
import com.torretor.torretor.widge.SmartImageView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

public class StartUpTest extends AppTest {

  /** Starts the app from its launcher, lets the splash's 1 s delay run; returns what it started. */
  private static Activity launch() {
    // setup runs the splash through its lifecycle; the main looper is then idled one second for
    // the splash's delayed start.
    Robolectric.buildActivity(SplashActivity.class).setup();
    settle();
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    return startNext();
  }

  /** A later start: WelComeActivity goes on at once; waits for the ad picture it stores. */
  private static Activity later() {
    Activity next = startNext(launch());
    String picId = UserPrefs.getPicId(next);
    // An empty id means no ad picture is stored yet, so there is nothing to wait for.
    if (!picId.isEmpty()) {
      String url = next.getSharedPreferences(picId, 0).getString(picId, "");
      // The ad image is cached to a file named from its URL; waiting for that file means the
      // following start finds the picture.
      waitUntil("the ad picture", () -> SmartImageView.getCacheFile(next, url).exists());
    }
    return next;
  }

  private static Activity startNext(Activity welcome) {
    assertTrue(welcome instanceof WelComeActivity);
    return startNext();
  }

  @Test
  public void firstRunGuidesToMainAndLaterRunsShowTheAd() {
    Activity welcome = launch();
    assertTrue(welcome instanceof WelComeActivity);
    // The city database is copied on the first run; the test waits until the file has content.
    waitUntil("city.db copied", () -> new File(welcome.getFilesDir(), "city.db").length() > 0);
    ViewPager pager = (ViewPager) welcome.findViewById(R.id.guideViewPager);
    assertEquals(3, pager.getAdapter().getCount());
    // The confirm button sits on the last of the three pages.
    pager.setCurrentItem(2, false);
    settle();
    pager.getChildAt(2).findViewById(R.id.btn_guide_sure).performClick();
    Activity main = startNext();
    assertTrue(main instanceof CMMMainActivity);
    assertEquals(SubViewEnum.HOME_PAGE, top());
    // On its first showing, main also starts a guide screen on top of itself.
    Activity homeGuide = startNext();
    assertTrue(homeGuide instanceof GuideActivity);
    click(homeGuide, R.id.guide_button);
    assertTrue(homeGuide.isFinishing());

    // The second start fetches the start-up ad while it goes on to the main screen.
    assertTrue(later() instanceof CMMMainActivity);
    Activity ad = later();
    assertTrue(ad instanceof AdActivity);
    assertNotNull(((ImageView) view(ad, R.id.ad_imageview)).getDrawable());
    click(ad, R.id.skip_view);
    assertTrue(startNext() instanceof CMMMainActivity);
    // Three more seconds lets the ad's own timer fire; after the skip, it must not start main a
    // second time.
    ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    assertNull("the ad's timer starts the main screen a second time", startNext());
  }

  @Test
  public void aTapOnTheAdOpensItsPageWhichClosesToMain() {
    Activity welcome = launch();
    // Marking the app as already opened makes the following starts skip the guide.
    welcome.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
        .putBoolean("is_first_oprn_app", false).commit();
    later();
    Activity ad = later();
    click(ad, R.id.container_view);
    Activity page = startNext();
    assertTrue(page instanceof AdWebViewActivity);
    String link = ad.getSharedPreferences("pic_url", 0).getString("pic_url", "");
    // The ad's link is stored under pic_url and points into the backend's pages.
    assertTrue(link, link.startsWith(backend.url() + "/pages/"));
    assertEquals(link, shadowOf((WebView) view(page, R.id.ad_webview_view)).getLastLoadedUrl());
    click(page, R.id.left_button);
    assertTrue(page.isFinishing());
    assertTrue(startNext() instanceof CMMMainActivity);
  }

  @Test
  public void theDeviceIsActivatedOnce() {
    shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("+8613800000000");
    // The app is launched twice, but the backend records only one device.
    launch();
    launch();
    assertEquals(1, backend.devices().size());
    // The query is URL-encoded: the number's "+" arrives as it is.
    assertTrue(backend.devices().get(0).endsWith("@!phone!@+8613800000000"));
    // With a default of true, this passes only if false was actually stored.
    assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0)
        .getBoolean("has_registed_device", true));
  }

  @Test
  public void tabsShowTheirRootsAndBackPopsThenTwoPressesExit() throws Exception {
    signUp("13800000001", "abc12345");
    CMMMainActivity main = startMain();
    // Tabs are looked up by id name; each tab's root is at the same position in roots.
    String[] tabs = {"tab_item_layout2", "tab_item_layout3", "tab_item_layout4", "tab_item_layout1"};
    SubViewEnum[] roots = {SubViewEnum.PRO_LIST, SubViewEnum.MYASSETS, SubViewEnum.MOER,
        SubViewEnum.HOME_PAGE};
    for (int i = 0; i < tabs.length; i++) {
      click(main, main.getResources().getIdentifier(tabs[i], "id", main.getPackageName()));
      assertEquals(roots[i], top());
    }
    push(main, SubViewEnum.HELPCENTER);
    // The first back pops the help centre and the second shows the exit toast; the third returns
    // false and finishes the activity.
    assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, null));
    assertEquals(SubViewEnum.HOME_PAGE, top());
    assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, null));
    assertFalse(main.isFinishing());
    assertEquals("连点两次将退出应用程序", toast());
    assertFalse(main.onKeyDown(KeyEvent.KEYCODE_BACK, null));
    assertTrue(main.isFinishing());
  }
}
