package com.torretor.torretor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.Backend;

import com.alibaba.fastjson.JSONObject;
import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.navigation.SubViewNavigator;
import com.torretor.torretor.subview.BaseSubView;
import com.torretor.torretor.util.AppConfig;
import com.torretor.torretor.util.XorCipher;
import com.torretor.torretor.webservice.ApiClient;
import com.zenbevio.secure.service.PayService;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the app's tests: the backend replacement on a free loopback port, the host's part of
 * Android (started activities, the bound payment service, granted permissions), and waiting for
 * the app's requests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
  protected Backend backend;

  @Before
  public void startHost() throws Exception {
    backend = Backend.start(0);
    System.setProperty("server.url", backend.url());
    ApiClient.HttpClientHolder.getCookieStore().clear();
    for (String name : new String[] {"viewStack", "viewMap", "paramMap"}) {
      Field field = SubViewNavigator.class.getDeclaredField(name);
      field.setAccessible(true);
      Object value = field.get(null);
      if (value instanceof Collection) {
        ((Collection<?>) value).clear();
      } else {
        ((Map<?, ?>) value).clear();
      }
    }
    AppConfig.enabledFlag = false;
    AppConfig.currentValue = null;
    PayService.setPaid(false);
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(app.getPackageManager()
        .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS)
        .requestedPermissions);
    PayService service = Robolectric.buildService(PayService.class).create().get();
    shadowOf(app).setComponentNameAndServiceForBindService(
        new ComponentName(app, PayService.class), service.onBind(new Intent(app, PayService.class)));
  }

  @After
  public void stopHost() {
    settle();
    backend.stop();
  }

  /** Runs the main looper until the app's requests are answered and nothing is left to do. */
  protected static void settle() {
    ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
    int quiet = 0;
    long end = System.currentTimeMillis() + 15000;
    while (quiet < 3 && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      boolean idle = pool.getActiveCount() == 0 && pool.getQueue().isEmpty()
          && shadowOf(Looper.getMainLooper()).isIdle();
      quiet = idle ? quiet + 1 : 0;
      sleep(20);
    }
  }

  /** Runs the main looper until the condition holds, failing after ten seconds. */
  protected static void waitUntil(String what, BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 10000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        fail("timed out waiting for " + what);
      }
      shadowOf(Looper.getMainLooper()).idle();
      sleep(20);
    }
  }

  protected static void sleep(long millis) {
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      throw new RuntimeException(e);
    }
  }

  /** Starts the main screen as Android would, and lets its first requests finish. */
  protected static CMMMainActivity startMain() {
    CMMMainActivity main = Robolectric.buildActivity(CMMMainActivity.class).setup().get();
    settle();
    return main;
  }

  /** Starts the activity that the app asked Android for last, or returns null if none. */
  @SuppressWarnings("unchecked")
  protected static Activity startNext() {
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    if (intent == null) {
      return null;
    }
    try {
      Class<? extends Activity> type =
          (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
      Activity activity = Robolectric.buildActivity(type, intent).setup().get();
      settle();
      return activity;
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  protected static BaseSubView current() {
    return SubViewNavigator.getCurrentView();
  }

  protected static SubViewEnum top() {
    try {
      Field field = SubViewNavigator.class.getDeclaredField("viewStack");
      field.setAccessible(true);
      List<?> stack = (List<?>) field.get(null);
      return (SubViewEnum) stack.get(stack.size() - 1);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  protected static void push(CMMMainActivity main, SubViewEnum view) {
    main.getViewManager().pushView(view);
    settle();
  }

  protected static View view(Activity activity, int id) {
    View view = activity.findViewById(id);
    if (view == null) {
      fail("no view " + activity.getResources().getResourceEntryName(id));
    }
    return view;
  }

  protected static void click(Activity activity, int id) {
    view(activity, id).performClick();
    settle();
  }

  protected static void type(Activity activity, int id, String text) {
    ((EditText) view(activity, id)).setText(text);
  }

  protected static String text(Activity activity, int id) {
    return ((TextView) view(activity, id)).getText().toString();
  }

  protected static String toast() {
    return ShadowToast.getTextOfLatestToast();
  }

  /** Clicks the view and checks the toast that the click shows. */
  protected static void clickExpecting(Activity activity, int id, String message) {
    click(activity, id);
    assertEquals(message, toast());
  }

  /** Taps the row at the list's position (header rows count), as a finger would. */
  protected static void tapItem(AdapterView<?> list, int position) {
    list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    settle();
  }

  /** Taps the list's last row (a list's "load more" footer). */
  protected static void tapFooter(AdapterView<?> list) {
    ListAdapter adapter = (ListAdapter) list.getAdapter();
    adapter.getView(adapter.getCount() - 1, null, list).performClick();
    settle();
  }

  /** Runs the steps while the backend is out of reach, as when the network fails. */
  protected void offline(Runnable steps) {
    System.setProperty("server.url", "http://127.0.0.1:9");
    steps.run();
    System.setProperty("server.url", backend.url());
  }

  /**
   * A load-more and a pull that fail (the backend out of reach) leave the list's paging as it was:
   * the load-more tried again shows the rows, and a pull then brings back the first page.
   */
  protected void failedLoadsAreTriedAgain(AdapterView<?> list, int rows) {
    offline(() -> tapFooter(list));
    tapFooter(list);
    assertEquals(rows, list.getAdapter().getCount() - 2);
    offline(() -> pull(list, 640));
    pull(list, 640);
    assertEquals(AppConfig.defaultCount.intValue(), list.getAdapter().getCount() - 2);
  }

  /** Drags the view down by the distance from its top, and lets go. */
  protected static void pull(View view, int distance) {
    long t = SystemClock.uptimeMillis();
    int[] ys = {0, 20, distance};
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
    for (int y : ys) {
      view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
    }
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, distance, 0));
    settle();
  }

  /** The shown button under the root with this text (the first, depth first); fails if none is shown. */
  protected static Button button(View root, String text) {
    View found = first(root, view -> view instanceof Button && view.isShown()
        && text.equals(((Button) view).getText().toString()));
    if (found == null) {
      fail("no shown button " + text);
    }
    return (Button) found;
  }

  /** Clicks the shown button with this text and lets the app answer. */
  protected static void clickButton(View root, String text) {
    button(root, text).performClick();
    settle();
  }

  /** The view under the root with this tag (the first, depth first), or null. */
  protected static View withTag(View root, String tag) {
    return first(root, view -> tag.equals(view.getTag()));
  }

  private static View first(View view, Predicate<View> matches) {
    if (matches.test(view)) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = first(((ViewGroup) view).getChildAt(i), matches);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** The pop-up window that the app showed last. */
  protected static PopupWindow latestPopup() {
    return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
  }

  /** Every text that is shown in the tree, in order. */
  protected static List<String> shownTexts(View root) {
    List<String> texts = new ArrayList<String>();
    collect(root, texts);
    return texts;
  }

  private static void collect(View view, List<String> texts) {
    if (!view.isShown()) {
      return;
    }
    if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
        text = "[" + ((EditText) view).getHint() + "]";
      }
      if (text.toString().trim().length() > 0) {
        texts.add(text.toString().trim());
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collect(group.getChildAt(i), texts);
      }
    }
  }

  /** Draws the activity's window into target/screens/NAME.png (needs native graphics). */
  protected static void picture(Activity activity, String name) throws Exception {
    View decor = activity.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
        Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    File dir = new File("target/screens");
    dir.mkdirs();
    try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }

  /** Posts a form to the backend through the app's own client, so a session it starts is the app's. */
  protected static JSONObject api(String path, String... namesAndValues) throws Exception {
    HttpPost post = new HttpPost("http://www.lending.example" + path);
    List<BasicNameValuePair> form = new ArrayList<BasicNameValuePair>();
    for (int i = 0; i < namesAndValues.length; i += 2) {
      form.add(new BasicNameValuePair(namesAndValues[i], namesAndValues[i + 1]));
    }
    post.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
    return JSONObject.parseObject(EntityUtils.toString(ApiClient.execute(post).getEntity(), "UTF-8"));
  }

  /**
   * Registers a new account and logs it in on the app's client, keeping what the login page keeps
   * (a set-up step for jobs that need a user; the login job itself is tested through its views).
   */
  protected JSONObject signUp(String mobile, String password) throws Exception {
    api("/mobile/mobileRegistered", "mobile", mobile);
    api("/mobile/registerForadAndroid", "mobile", mobile, "password", password, "passwordAgain",
        password, "code", backend.lastCode(mobile), "channelId", "test", "imei", "test");
    JSONObject reply = api("/mobile/login", "mobile", mobile, "password", password);
    AppConfig.enabledFlag = true;
    AppConfig.currentValue = mobile;
    RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0).edit()
        .putString("user_mobile", mobile).putString("user_password", XorCipher.encrypt(password))
        .commit();
    return reply;
  }

  /** Registers and logs in, then verifies the real name (张三) with a first card of the bank (1: 工商银行). */
  protected void verifiedUser(String mobile, String bankId, String cardNumber) throws Exception {
    signUp(mobile, "abc123");
    api("/mobile/account/identityVerification2", "realName", "张三", "idCardNumber",
        "1101011990010" + mobile.substring(6, 11), "bankId", bankId, "bankCardNum", cardNumber,
        "mobile", mobile, "province", "北京市", "city", "北京市", "branch", "北京分行",
        "productChannelId", "2");
  }

  /** Recharges through the payment stand-in set to paid (the recharge job itself is RechargeTest's). */
  protected static void recharge(String amount) throws Exception {
    String card = api("/mobile/userBankCard/listByChannelId", "productChannelId", "2")
        .getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("id");
    JSONObject order = JSONObject.parseObject(api("/mobile/account/rechargeRequest", "userBankCardId", card,
        "amount", amount).getJSONObject("data").getString("param"));
    PayService.setPaid(true);
    api("/mobile/account/rechargeResult", "response",
        PayService.payResult(order.getString("no_order"), order.getString("money_order")));
    PayService.setPaid(false);
  }

  /** A verified user who recharged 1000 and bought shares of product 1 (none if 0). */
  protected void buyer(String mobile, int shares) throws Exception {
    buyer(mobile, "1000", shares);
  }

  /**
   * A verified user (card 6222001234567890) with pay password 123456 and the channel account, the
   * balance recharged (none if "0"), then shares of product 1 bought (none if 0).
   */
  protected void buyer(String mobile, String balance, int shares) throws Exception {
    verifiedUser(mobile, "1", "6222001234567890");
    api("/mobile/account/addPayPassword", "password", "123456", "passwordAgain", "123456");
    api("/mobile/account/openProductAccount", "productChannelId", "2");
    if (!"0".equals(balance)) {
      recharge(balance);
    }
    if (shares > 0) {
      buy(shares, null);
    }
  }

  protected static JSONObject buy(int shares, String ticketCode) throws Exception {
    return api("/mobile/product/buyWithTicket", "productId", "1", "share", String.valueOf(shares),
        "payPassword", "123456", "ticketCode", ticketCode == null ? "" : ticketCode);
  }

  protected static String available() throws Exception {
    return api("/mobile/account/available").getJSONObject("data").getString("available");
  }

  /** Opens the assets tab; its grid of tiles (0 account centre, 1 deal records, 2 invest records, 3 awards, 4 recharge, 5 withdraw). */
  protected static AdapterView<?> assetsGrid(CMMMainActivity main) {
    click(main, R.id.tab_item_layout3);
    return (AdapterView<?>) current().getContentView().findViewById(R.id.gridView);
  }

  /** Starts the main screen and opens the account centre: the assets tab's first tile. */
  protected static CMMMainActivity openAccountCentre() {
    CMMMainActivity main = startMain();
    tapItem(assetsGrid(main), 0);
    assertEquals(SubViewEnum.ACOUNTCENTER, top());
    return main;
  }
}
