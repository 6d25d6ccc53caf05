/*
 * Checks the home page of a freshly started main activity: the seeded product and banners, the
 * banner auto-advance, both ways of reloading, a banner opening its web page, and the guide being
 * shown on the first start only. The buy button is checked across three login states. The rest
 * covers the update dialogs the start shows when the backend reports a newer version: an optional
 * one that can be ignored for good, a forced one whose download is handed to the installer, and a
 * download that fails. The started-activity queue of the shadowed application is how launched
 * activities are seen.
 */
package com.torretor.torretor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torretor.torretor.enumtype.SubViewEnum;

import java.io.InputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;

public class HomeTest extends AppTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void homeShowsBannersAndTheRecommendedProduct() throws Exception {
    CMMMainActivity main = startMain();
    List<String> texts = shownTexts(view(main, R.id.view_flipper));
    // These are the seeded product's name, rate, terms and remaining shares as the home page
    // formats them.
    assertTrue(texts.toString(), texts.containsAll(List.of("稳盈宝30天 第1期", "7.5%+1.0%",
        "期限30天,每份100元,1份起购", "120份", "注册登录")));
    ViewPager pager = (ViewPager) view(main, R.id.pager_banner);
    assertEquals(3, pager.getAdapter().getCount());
    // The pictures load asynchronously, so the test polls until the first page holds a drawable.
    waitUntil("banner pictures", () -> ((ImageView) pager.getChildAt(0)).getDrawable() != null);

    // The banners advance by themselves every three seconds.
    int page = pager.getCurrentItem();
    // Advancing the main looper by three seconds moves the pager exactly one page.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
    assertEquals(page + 1, pager.getCurrentItem());

    // Both the title's refresh and the pull reload the product.
    TextView name = (TextView) view(main, R.id.tv_procut_name);
    // Clearing the name first means only a reload can restore it, which shows that the tap itself
    // refetched the product.
    name.setText("");
    click(main, R.id.right_tv_btn);
    assertEquals("稳盈宝30天 第1期", name.getText().toString());
    name.setText("");
    pull(view(main, R.id.scrollv_refresh), 640);
    assertEquals("稳盈宝30天 第1期", name.getText().toString());

    // A banner opens its page.
    pager.getChildAt(0).performClick();
    settle();
    assertEquals(SubViewEnum.WEBVIEW, top());
    assertTrue(shownTexts(main.getTitleBar()).contains("新手专享"));
    ShadowWebView web = shadowOf((android.webkit.WebView) view(main, R.id.wv_root));
    assertEquals(backend.url() + "/pages/banner1", web.getLastLoadedUrl());

    // The first visit showed the guide; it is shown once.
    assertEquals(GuideActivity.class.getName(),
        shadowOf(app).peekNextStartedActivity().getComponent().getClassName());
    startNext();
    startMain();
    assertNull(shadowOf(app).getNextStartedActivity());
  }

  @Test
  public void buyButtonLeadsToPhoneEntryOrLoginOrTheProduct() throws Exception {
    CMMMainActivity main = startMain();
    click(main, R.id.btn_home_buy);
    // With no stored mobile, buy opens phone entry.
    assertEquals(SubViewEnum.INPUTPHONEREGISTER, top());
    main.getViewManager().showRootView(SubViewEnum.HOME_PAGE);
    // A mobile stored in "user_info" without a login sends buy to the login page instead.
    app.getSharedPreferences("user_info", 0).edit().putString("user_mobile", "13800001111").commit();
    click(main, R.id.btn_home_buy);
    assertEquals(SubViewEnum.LOGIN, top());

    signUp("13800002222", "abc123");
    main.getViewManager().showRootView(SubViewEnum.HOME_PAGE);
    settle();
    // Once logged in the button reads "立刻抢购" and opens the product's detail.
    assertEquals("立刻抢购", text(main, R.id.btn_home_buy));
    click(main, R.id.btn_home_buy);
    assertEquals(SubViewEnum.PRODUCTDETAIL, top());
    assertEquals("稳盈宝30天 第1期", text(main, R.id.product_detail_product_name));
  }

  @Test
  public void optionalUpdateCanBeIgnoredForGood() {
    // The arguments are the latest version, the minimum version and the package path, in the same
    // order as startOfferingUpdate passes them.
    backend.setVersion(2, 1, "/files/app-update.apk");
    startMain();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
    assertEquals("暂不更新", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    // The neutral button ignores this version for good, so the next start below shows no dialog.
    dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
    settle();
    // Resetting clears the last dialog seen, so a null afterwards means the second start showed
    // none.
    ShadowAlertDialog.reset();
    startMain();
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
  }

  @Test
  public void forcedUpdateDownloadsAndHandsTheFileToTheInstaller() throws Exception {
    // The minimum is raised from 1 to 2, and with it the dialog becomes the forced, non-cancelable
    // one.
    startOfferingUpdate(3, 2);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("当前版本需要升级才能使用", shadowOf(dialog).getTitle().toString());
    assertFalse(shadowOf(dialog).isCancelable());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Intent[] install = new Intent[1];
    // A one-element array lets the lambda keep the intent it finds, since locals it captures
    // cannot be reassigned.
    waitUntil("installer", () -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
    assertEquals(Intent.ACTION_VIEW, install[0].getAction());
    assertEquals("application/vnd.android.package-archive", install[0].getType());
    // The package stays in the app's own folder; the installer is granted its content address.
    assertEquals("content", install[0].getData().getScheme());
    assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    InputStream apk = app.getContentResolver().openInputStream(install[0].getData());
    // All 8192 bytes are readable through the content address, and the progress dialog below ends
    // at the same count.
    assertEquals(8192, apk.readAllBytes().length);
    apk.close();
    ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
    assertEquals("正在下载新的版本", shadowOf(progress).getMessage().toString());
    assertEquals(8192, progress.getMax());
    assertEquals(8192, progress.getProgress());
  }

  @Test
  public void failedDownloadIsReported() {
    startOfferingUpdate(2, 1);
    // The path is changed after the dialog is shown and before the tap, so the download fetches
    // the second path, which fails.
    backend.setVersion(2, 1, "/files/app-update-2.apk");
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    waitUntil("failure toast", () -> "文件下载失败".equals(toast()));
    // After a failed download no installer is started.
    assertNull(shadowOf(app).getNextStartedActivity());
  }

  /** Starts with an update on offer and the storage mounted, forgetting the activities started so far. */
  private void startOfferingUpdate(int latest, int minimum) {
    backend.setVersion(latest, minimum, "/files/app-update.apk");
    // Storage is reported as mounted for the download.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    startMain();
    // Clearing the queue drops the guide started by the first start, so a later poll can only find
    // the installer.
    shadowOf(app).clearNextStartedActivities();
  }
}
