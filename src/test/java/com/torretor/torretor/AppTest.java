package com.torretor.torretor;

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
}
