package com.torretor.torretor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.torretor.torretor.util.UserPrefs;
import com.torretor.torretor.widge.BottomTab;
import com.torretor.torretor.widge.SmartImageView;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would, against the backend replacement (started by AppTest on a free
 * port): SplashActivity, then each activity the app starts, with the delayed handlers let run.
 * Prints each screen's texts and writes its picture to target/screens/. Run it with
 * {@code mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {
  private int screens;

  /**
   * Decodes one picture on the main thread first: the native graphics set up their JNI class
   * references on the first decode, and that set-up fails when it first runs on the app's
   * picture-loading threads.
   */
  @Before
  public void firstDecodeOnMainThread() {
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
    BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size());
  }

  @Test
  public void start() throws Exception {
    System.out.println("Backend replacement on " + backend.url());

    System.out.println("== First start");
    Activity welcome = launch();
    ViewPager pager = (ViewPager) welcome.findViewById(R.id.guideViewPager);
    for (int page = 0; page < 3; page++) {
      pager.setCurrentItem(page, false);
      settle();
      show(welcome, pager.getChildAt(page), "guide page " + (page + 1));
    }
    pager.getChildAt(2).findViewById(R.id.btn_guide_sure).performClick();
    CMMMainActivity main = (CMMMainActivity) show(startNext(), "main screen, home tab");
    Activity homeGuide = show(startNext(), "home guide over the main screen");
    homeGuide.findViewById(R.id.guide_button).performClick();
    main.finish();

    System.out.println("== Second start (WelComeActivity asks for the start-up ad; none is stored yet)");
    Activity second = show(launched(), "main screen");
    String picId = UserPrefs.getPicId(second);
    String picture = second.getSharedPreferences(picId, 0).getString(picId, "");
    waitUntil("the ad picture", () -> SmartImageView.getCacheFile(second, picture).exists());
    System.out.println("stored start-up ad " + picId + ": " + picture);
    second.finish();

    System.out.println("== Third start (the ad fetched by the second start shows)");
    Activity ad = show(launched(), "start-up ad");
    ad.findViewById(R.id.skip_view).performClick();
    main = (CMMMainActivity) show(startNext(), "main screen after skip");
    BottomTab tabs = (BottomTab) main.findViewById(R.id.bottom_tab);
    String[] names = {"home", "products", "my assets", "more"};
    for (int tab : new int[] {2, 3, 4, 1}) {
      int id = main.getResources().getIdentifier("tab_item_layout" + tab, "id", main.getPackageName());
      tabs.findViewById(id).performClick();
      settle();
      show(main, "tab " + tab + " (" + names[tab - 1] + ")");
    }
    main.finish();

    System.out.println("== Fourth start (a tap on the ad opens its page; closing it leads to main)");
    ad = show(launched(), "start-up ad");
    ad.findViewById(R.id.container_view).performClick();
    Activity page = show(startNext(), "ad page");
    System.out.println("   its web view loads " + shadowOf(
        (WebView) page.findViewById(R.id.ad_webview_view)).getLastLoadedUrl());
    page.findViewById(R.id.left_button).performClick();
    show(startNext(), "main screen after the ad page");
  }

  /** Starts SplashActivity as the launcher does, lets its 1 s delay run, returns WelComeActivity. */
  private Activity launch() throws Exception {
    show(Robolectric.buildActivity(SplashActivity.class).setup().get(), "splash");
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    return startNext();
  }

  /** A later start: WelComeActivity goes on at once to the ad or the main screen. */
  private Activity launched() throws Exception {
    launch();
    return startNext();
  }

  private Activity show(Activity activity, String title) throws Exception {
    return show(activity, activity.getWindow().getDecorView(), title);
  }

  /** Prints the texts shown under root and pictures the activity's window. */
  private Activity show(Activity activity, View root, String title) throws Exception {
    long end = System.currentTimeMillis() + 3000;
    while (loading(root) && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      sleep(20);
    }
    screens++;
    String name = String.format("%02d-%s", screens, title.replaceAll("[^A-Za-z0-9]+", "-"));
    System.out.println("-- " + name + " (" + activity.getClass().getSimpleName() + "): "
        + shownTexts(root));
    picture(activity, name);
    return activity;
  }

  /** Whether a shown picture of the app's image view still waits for its download. */
  private static boolean loading(View view) {
    if (!view.isShown()) {
      return false;
    }
    if (view instanceof SmartImageView) {
      return ((SmartImageView) view).getDrawable() == null;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (loading(((ViewGroup) view).getChildAt(i))) {
          return true;
        }
      }
    }
    return false;
  }
}
