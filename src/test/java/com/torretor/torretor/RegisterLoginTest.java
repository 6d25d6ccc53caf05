/*
 * Follows a mobile number through the sign-up and login screens of the main activity, reading the
 * SMS code from the test backend with backend.lastCode. AppConfig.enabledFlag and the user_info
 * preferences carry the logged-in state, and the tests assert them after the key steps. A lapsed
 * session is made with backend.dropSessions, after which the assets tab sends the user to login or
 * to phone entry. Whether the number is already registered decides the route: a new number goes to
 * the code-and-password page, a known one straight to login.
 */
package com.torretor.torretor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.util.AppConfig;
import com.torretor.torretor.util.UserPrefs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Register, log in, log out, and a lapsed session back to login. */
public class RegisterLoginTest extends AppTest {
  /**
   * The one mobile every test uses; pages show it masked as 138****5678 or grouped as 138 1234
   * 5678.
   */
  private static final String MOBILE = "13812345678";

  /** From the home buy button: phone entry, code and password, login page, back home logged in. */
  @Test
  public void registerThenLogIn() {
    CMMMainActivity main = startMain();
    // Logged out, the home buy button reads 注册登录 and leads to sign-up; after login it reads 立刻抢购.
    assertEquals("注册登录", text(main, R.id.btn_home_buy));
    click(main, R.id.btn_home_buy);
    assertEquals(SubViewEnum.INPUTPHONEREGISTER, top());
    // An empty number, then one of ten digits: both number checks come before the agreement check.
    clickExpecting(main, R.id.next_button, "请输入电话号码！");
    type(main, R.id.phone_input, "1281234567");
    clickExpecting(main, R.id.next_button, "请输入正确的电话号码！");
    type(main, R.id.phone_input, MOBILE);
    // As it is typed, the number is shown regrouped 3-4-4.
    assertTrue(shownTexts(current().getContentView()).contains("138 1234 5678"));
    ((CheckBox) view(main, R.id.agreement_check_box)).setChecked(false);
    clickExpecting(main, R.id.next_button, "请勾选星辰理财使用协议！");
    ((CheckBox) view(main, R.id.agreement_check_box)).setChecked(true);
    click(main, R.id.next_button);

    assertEquals(SubViewEnum.SETPASSWORD, top());
    assertTrue(shownTexts(current().getContentView()).contains("已向138****5678发送短信，"));
    // The code is whatever the backend last sent to this number, so the test never has to guess
    // it.
    type(main, R.id.code_edit, backend.lastCode(MOBILE));
    type(main, R.id.password_edit, "secret12");
    type(main, R.id.password_edit_again, "secret12");
    click(main, R.id.submit_button);

    assertEquals(SubViewEnum.LOGIN, top());
    assertTrue(shownTexts(current().getContentView()).contains("138****5678"));
    clickExpecting(main, R.id.login_button, "请填写登录密码！");
    type(main, R.id.login_password_input, "secret12");
    click(main, R.id.login_button);

    assertEquals(SubViewEnum.HOME_PAGE, top());
    assertTrue(AppConfig.enabledFlag);
    assertEquals("立刻抢购", text(main, R.id.btn_home_buy));
    // Login stores the mobile in user_info under user_mobile; removing it later changes where a
    // lapsed session leads.
    assertEquals(MOBILE, main.getSharedPreferences("user_info", 0).getString("user_mobile", ""));
  }

  @Test
  public void agreementLinksOpenTheirText() {
    CMMMainActivity main = startMain();
    click(main, R.id.btn_home_buy);
    click(main, R.id.user_agreement_link);
    assertEquals(SubViewEnum.WEBVIEW, top());
    assertTrue(shownTexts(main.getWindow().getDecorView()).contains("用户使用协议"));
    assertTrue(shadowOf((WebView) view(main, R.id.wv_root)).getLastLoadDataWithBaseURL().data
        .contains("用户注册即同意"));
    // Back closes the agreement page so that the privacy link on the sign-up page can be tapped
    // next.
    main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    click(main, R.id.privacy_link);
    assertTrue(shownTexts(main.getWindow().getDecorView()).contains("隐私协议"));
    assertTrue(shadowOf((WebView) view(main, R.id.wv_root)).getLastLoadDataWithBaseURL().data
        .contains("平台仅为提供服务使用用户信息"));
  }

  @Test
  public void wrongCodeIsRefused() {
    CMMMainActivity main = startMain();
    click(main, R.id.btn_home_buy);
    type(main, R.id.phone_input, MOBILE);
    click(main, R.id.next_button);
    String code = backend.lastCode(MOBILE);
    // Picks a six-digit code that always differs from the real one.
    type(main, R.id.code_edit, code.equals("000000") ? "111111" : "000000");
    type(main, R.id.password_edit, "secret12");
    type(main, R.id.password_edit_again, "secret12");
    clickExpecting(main, R.id.submit_button, "验证码错误");
    assertEquals(SubViewEnum.SETPASSWORD, top());
  }

  /** A registered number goes straight to the password page, where a wrong password is refused. */
  @Test
  public void wrongPasswordIsRefused() throws Exception {
    // Registers the number through the API first, using the code the backend holds for it, so
    // next_button later goes straight to login.
    api("/mobile/mobileRegistered", "mobile", MOBILE);
    api("/mobile/registerForadAndroid", "mobile", MOBILE, "password", "secret12", "passwordAgain",
        "secret12", "code", backend.lastCode(MOBILE), "channelId", "test", "imei", "test");
    CMMMainActivity main = startMain();
    click(main, R.id.btn_home_buy);
    type(main, R.id.phone_input, MOBILE);
    click(main, R.id.next_button);
    assertEquals(SubViewEnum.LOGIN, top());
    type(main, R.id.login_password_input, "secret13");
    clickExpecting(main, R.id.login_button, "登录密码错误");
    assertEquals(SubViewEnum.LOGIN, top());
    assertFalse(AppConfig.enabledFlag);
  }

  /** A lapsed session (code 3) leads to the login page, or to phone entry with no stored mobile. */
  @Test
  public void lapsedSessionLeadsToLogin() throws Exception {
    signUp(MOBILE, "secret12");
    CMMMainActivity main = startMain();
    // Sessions are dropped after start, so the assets tab finds the session gone and opens login
    // with the logged-in flag cleared.
    backend.dropSessions();
    click(main, R.id.tab_item_layout3);
    assertEquals(SubViewEnum.LOGIN, top());
    assertFalse(AppConfig.enabledFlag);
    type(main, R.id.login_password_input, "secret12");
    click(main, R.id.login_button);
    assertEquals(SubViewEnum.MYASSETS, top());
    // Code 1 from the account index shows that the new login produced a working session.
    assertEquals(1, api("/mobile/account/indexNew").getIntValue("code"));

    // With no stored mobile, the same lapse leads to phone entry instead of login.
    main.getSharedPreferences("user_info", 0).edit().remove("user_mobile").commit();
    backend.dropSessions();
    click(main, R.id.tab_item_layout1);
    click(main, R.id.tab_item_layout3);
    assertEquals(SubViewEnum.INPUTPHONEREGISTER, top());
  }

  /** Logout from More ends the session and clears the gesture password. */
  @Test
  public void logoutEndsTheSession() throws Exception {
    signUp(MOBILE, "secret12");
    // A gesture password is set before start so that its clearing on logout can be checked.
    UserPrefs.saveTogglePatternPwd(RuntimeEnvironment.getApplication(), true);
    UserPrefs.savePatternLoginPwd(RuntimeEnvironment.getApplication(), "12369");
    CMMMainActivity main = startMain();
    click(main, R.id.tab_item_layout4);
    clickExpecting(main, R.id.logoutBtn, "退出成功！");
    assertFalse(AppConfig.enabledFlag);
    assertEquals(View.GONE, view(main, R.id.logoutBtn).getVisibility());
    // Code 3 is the same answer that made the lapsed-session test go to login: the server no
    // longer accepts this session.
    assertEquals(3, api("/mobile/account/indexNew").getIntValue("code"));
    assertFalse(UserPrefs.isPatternPwdEnabled(main));
    assertEquals("", UserPrefs.getPatternLoginPwd(main));
  }
}
