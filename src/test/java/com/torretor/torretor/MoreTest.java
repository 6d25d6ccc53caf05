/*
 * Drives the More tab of the main activity under Robolectric, checking each row's page, the
 * intents it starts, its dialogs and its toasts. Each test opens the tab through more(), which
 * asserts that the MOER sub view is on top, and later steps build on that state. Started
 * activities are read in order from the application's shadow, so nextIntent() is also called only
 * to drain an earlier intent before the one under test. Backend seed data is changed mid-test so
 * that a re-opened page shows the new values.
 */
package com.torretor.torretor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.sharesdk.framework.Platform;

import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.util.ExtraKeys;
import com.torretor.torretor.navigation.SubViewNavigator;
import com.umeng.fb.FeedbackAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The More tab's rows: activities, help, about, red dots, share, feedback, WeChat, market, version. */
public class MoreTest extends AppTest {

  /**
   * Taps the fourth bottom tab of a freshly started main activity and fails the test unless the
   * More sub view is on top.
   */
  private static CMMMainActivity more() {
    CMMMainActivity main = startMain();
    click(main, R.id.tab_item_layout4);
    assertEquals(SubViewEnum.MOER, top());
    return main;
  }

  /**
   * Takes the oldest started activity intent not yet read from the application's shadow, so each
   * call consumes one.
   */
  private static Intent nextIntent() {
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  /**
   * Reads the private dotView field declared on the row view's own class by reflection, so a row
   * whose class declares no such field throws; the row is looked up twice, once for its class and
   * once as the field's owner.
   */
  private static boolean dot(CMMMainActivity main, int row) throws Exception {
    Field field = view(main, row).getClass().getDeclaredField("dotView");
    field.setAccessible(true);
    return ((View) field.get(view(main, row))).getVisibility() == View.VISIBLE;
  }

  @Test
  public void helpAboutAndActivitiesShowTheirContent() throws Exception {
    CMMMainActivity main = more();
    click(main, R.id.help_layout);
    List<String> help = shownTexts(current().getContentView());
    assertTrue(help.toString(), help.contains("如何注册？") && help.contains("在首页点击登录，输入手机号获取验证码后设置密码即可。"));
    failedLoadsAreTriedAgain((AdapterView<?>) view(main, R.id.help_center_listview), 11);
    // Popping the help page and settling returns to the More tab, so the next row click reaches
    // it.
    main.getViewManager().popView();
    settle();

    click(main, R.id.about_layout);
    assertEquals("客服电话:400-000-0000", text(main, R.id.tv_about_phone));
    // Drains any intent started earlier, so the next read is the one the phone row starts.
    nextIntent();
    click(main, R.id.rl_about_phone);
    Intent call = nextIntent();
    // The phone row dials straight away with ACTION_CALL on the number the page shows.
    assertEquals(Intent.ACTION_CALL, call.getAction());
    assertEquals("tel:400-000-0000", call.getDataString());
    click(main, R.id.rl_about_website);
    assertEquals("http://www.finance.example", nextIntent().getDataString());
    // An address without a scheme is opened as http; a secure one keeps https.
    String[] sites = {"www.finance.example", "https://www.finance.example"};
    String[] opened = {"http://www.finance.example", "https://www.finance.example"};
    for (int i = 0; i < sites.length; i++) {
      // Each pass changes the seeded about URL, then pops and re-opens the about page so that it
      // reloads with the new value.
      backend.seed().getJSONObject("about").put("url", sites[i]);
      main.getViewManager().popView();
      settle();
      click(main, R.id.about_layout);
      click(main, R.id.rl_about_website);
      assertEquals(opened[i], nextIntent().getDataString());
    }
    click(main, R.id.rl_about_ls);
    Intent guide = nextIntent();
    // The last about row reopens the welcome screen with the is_about flag set.
    assertEquals(WelComeActivity.class.getName(), guide.getComponent().getClassName());
    assertTrue(guide.getBooleanExtra("is_about", false));
    main.getViewManager().popView();
    settle();

    click(main, R.id.activity_layout);
    AdapterView<?> list = (AdapterView<?>) view(main, R.id.activity_listview);
    // Two adapter positions are not activity rows, so the count minus 2 is the ten activities of
    // the first page.
    assertEquals(10, list.getAdapter().getCount() - 2);
    tapItem(list, 2);
    assertEquals(SubViewEnum.WEBVIEW, top());
    assertEquals("五月加息周", current().getTitle());
    // The web view's URL is passed as a navigator param, read back here under the web view URL
    // key.
    assertEquals(backend.url() + "/pages/activity", SubViewNavigator.getParam(ExtraKeys.webviewUrlKey));
    // Back on the list, it shows the first page again, not the first two pages.
    main.getViewManager().popView();
    settle();
    assertEquals(SubViewEnum.ACTIVITYCENTER, top());
    assertEquals(10, list.getAdapter().getCount() - 2);
    // A pull that fails leaves the list ready for the next one, which asks for the first page.
    offline(() -> pull(list, 640));
    for (int i = 0; i < 3; i++) {
      backend.seed().getJSONArray("activities").remove(0);
    }
    pull(list, 640);
    // Nine rows, fewer than the ten of a full page, show that the list was replaced by the reload
    // rather than appended to.
    assertEquals(9, list.getAdapter().getCount() - 2);
  }

  @Test
  public void redDotsShowWhatIsNewerThanTheLastVisit() throws Exception {
    signUp("13800000031", "abc123");
    CMMMainActivity main = more();
    // A freshly signed-up account sees both the activity dot and the message dot.
    assertTrue(dot(main, R.id.activity_layout));
    assertTrue(dot(main, R.id.message_layout));
    click(main, R.id.activity_layout);
    main.getViewManager().popView();
    settle();
    // Visiting a row's page clears only that row's dot.
    assertFalse(dot(main, R.id.activity_layout));
    assertTrue(dot(main, R.id.message_layout));
    click(main, R.id.message_layout);
    main.getViewManager().popView();
    settle();
    assertFalse(dot(main, R.id.message_layout));

    // A message the account's activity makes after the visit shows the dot again.
    sleep(5);
    buyer("13800000032", 0);
    // Switching to the first tab and back re-renders the More tab, which reads the dots again.
    click(main, R.id.tab_item_layout1);
    click(main, R.id.tab_item_layout4);
    assertTrue(dot(main, R.id.message_layout));
    assertFalse(dot(main, R.id.activity_layout));
  }

  @Test
  public void shareFeedbackWeChatMarketVersionAndPushHandOver() throws Exception {
    CMMMainActivity main = more();
    click(main, R.id.share_layout);
    // The share row starts ShareActivity, which startNext takes from the started activities.
    Activity share = startNext();
    assertEquals(ShareActivity.class, share.getClass());
    // The third grid item shares to WeChat Moments, with the text carrying the mobile share link
    // and the url field the web one; the share screen then finishes.
    tapItem((AdapterView<?>) view(share, R.id.gv_share), 2);
    assertEquals("WechatMoments", Platform.getLastSharePlatform());
    assertTrue(Platform.getLastShareParams().getText().contains("http://m.finance-app.example/mobile/rest/share/target"));
    assertEquals("http://www.finance-app.example/mobile/rest/share/target", Platform.getLastShareParams().getUrl());
    assertTrue(share.isFinishing());

    click(main, R.id.feedback_layout);
    // The feedback row makes exactly one feedback request.
    assertEquals(1, FeedbackAgent.getFeedbackRequests());

    // With activity checking on, Robolectric throws when no activity resolves an intent, so the
    // WeChat and market rows reach their failure toasts; checking is turned off again so later
    // steps start activities as before.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    click(main, R.id.weixin_layout);
    clickButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去关注");
    assertEquals("打开微信失败，请检查您是否安装微信！", toast());
    clickExpecting(main, R.id.app_marker, "未安装手机助手");
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

    click(main, R.id.version_layout);
    assertTrue(shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("当前版本号：1.0"));
    // Once the backend reports version 2 with an APK path, the same row shows the update alert
    // instead of the current-version dialog.
    backend.setVersion(2, 1, "/files/app-update.apk");
    click(main, R.id.version_layout);
    assertEquals("发现新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

    // Drains the intents of the version steps, so the next read is the one the notification click
    // starts.
    nextIntent();
    // A notification click reports that it was handled and brings the main activity back.
    assertTrue(PushAgent.getInstance(main).deliverNotificationClick(main, new UMessage()));
    assertEquals(CMMMainActivity.class.getName(), nextIntent().getComponent().getClassName());
  }
}
