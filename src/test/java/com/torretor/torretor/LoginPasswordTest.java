/*
 * Covers the two ways of replacing the login password. The first is the forgot link, which needs a
 * code sent by SMS and is reached with no login. The second is the account centre's change page,
 * reached while logged in. Helpers act on the current sub-view's content view and settle after
 * each tap. Toasts are checked one per tap, which also pins the order of the form checks. Results
 * are confirmed by logging in through the backend's API as well as through the UI. A final test
 * pushes the set-password page directly and checks its fields.
 */
package com.torretor.torretor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.util.AppConfig;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Forgot login password, change login password. */
public class LoginPasswordTest extends AppTest {
  private static final String MOBILE = "13912345678";

  private static View find(int id) {
    // Looks up the view in the sub-view on top of the stack, so the same id can be reused once the
    // page changes.
    return current().getContentView().findViewById(id);
  }

  private static void tap(int id) {
    find(id).performClick();
    settle();
  }

  private static void fill(int id, String text) {
    ((EditText) find(id)).setText(text);
  }

  /** Taps the view and checks the toast that the tap shows. */
  private static void tapExpecting(int id, String message) {
    tap(id);
    assertEquals(message, toast());
  }

  private void register() throws Exception {
    // Registers through the API, not the UI, so the forgot flow starts with no login.
    // backend.lastCode reads the code that mobileRegistered sent.
    api("/mobile/mobileRegistered", "mobile", MOBILE);
    api("/mobile/registerForadAndroid", "mobile", MOBILE, "password", "secret12", "passwordAgain",
        "secret12", "code", backend.lastCode(MOBILE), "channelId", "test", "imei", "test");
  }

  /** Home buy button, phone entry, then the login page's "forgot" link. */
  private static CMMMainActivity openForgot() {
    CMMMainActivity main = startMain();
    // With no login, buy leads to phone entry, and a registered number then leads to the login
    // page that has the forgot link.
    click(main, R.id.btn_home_buy);
    fill(R.id.phone_input, MOBILE);
    tap(R.id.next_button);
    tap(R.id.forgot_password_link);
    assertEquals(SubViewEnum.FORGOTPASSWORD, top());
    return main;
  }

  @Test
  public void forgotPasswordSetsANewOne() throws Exception {
    register();
    openForgot();
    // The send button checks in this order: empty number, then format (ten digits refused), then
    // it sends.
    tapExpecting(R.id.forget_sentcode_btn, "请输入手机号码");
    fill(R.id.forget_phone_ed, "1391234567");
    tapExpecting(R.id.forget_sentcode_btn, "请输入正确的的手机号码");
    fill(R.id.forget_phone_ed, MOBILE);
    tapExpecting(R.id.forget_sentcode_btn, "验证码已发送！");
    Button send = (Button) find(R.id.forget_sentcode_btn);
    assertFalse(send.isEnabled());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // One second on the main looper ticks the disabled button's countdown to 59 seconds left.
    assertEquals("剩余59秒", send.getText().toString());
    tapExpecting(R.id.forget_next_btn, "请输入验证码");
    fill(R.id.forget_code_ed, backend.lastCode(MOBILE));
    tap(R.id.forget_next_btn);

    assertEquals(SubViewEnum.FORGETPWDANDSETPWD, top());
    tapExpecting(R.id.reset_pwd_btn, "请输入登录密码！");
    fill(R.id.new_pwd, "short");
    tapExpecting(R.id.reset_pwd_btn, "请再次输入登录密码！");
    fill(R.id.repeat_pwd, "short");
    // "short" is five characters, below the 6 to 12 range. The length is checked only after both
    // fields are filled.
    tapExpecting(R.id.reset_pwd_btn, "密码长度在6-12位之间！");
    fill(R.id.new_pwd, "newpass1");
    fill(R.id.repeat_pwd, "newpass2");
    tapExpecting(R.id.reset_pwd_btn, "两次输入的密码不一致！");
    fill(R.id.repeat_pwd, "newpass1");
    tapExpecting(R.id.reset_pwd_btn, "设置成功！");

    assertEquals(SubViewEnum.LOGIN, top());
    fill(R.id.login_password_input, "secret12");
    // The old password is now refused and the new one logs in, returning to the home page.
    tapExpecting(R.id.login_button, "登录密码错误");
    fill(R.id.login_password_input, "newpass1");
    tap(R.id.login_button);
    assertEquals(SubViewEnum.HOME_PAGE, top());
    assertTrue(AppConfig.enabledFlag);
  }

  @Test
  public void wrongCodeIsRefused() throws Exception {
    register();
    openForgot();
    fill(R.id.forget_phone_ed, MOBILE);
    tap(R.id.forget_sentcode_btn);
    // Picks a code that surely differs from the one sent: 111111 if the real one is 000000, else
    // 000000.
    fill(R.id.forget_code_ed, backend.lastCode(MOBILE).equals("000000") ? "111111" : "000000");
    // Next accepts the wrong code; it is checked only when the new password is submitted.
    tap(R.id.forget_next_btn);
    fill(R.id.new_pwd, "newpass1");
    fill(R.id.repeat_pwd, "newpass1");
    tapExpecting(R.id.reset_pwd_btn, "验证码错误");
    assertEquals(SubViewEnum.FORGETPWDANDSETPWD, top());
    // Code 1 for the old password shows the failed reset changed nothing.
    assertEquals(1, api("/mobile/login", "mobile", MOBILE, "password", "secret12").getIntValue("code"));
  }

  /** My assets, the "个人中心" tile, then the account centre's change-password row. */
  private static void openChangePassword() {
    openAccountCentre();
    tap(R.id.accountview_changeloginpassword);
    assertEquals(SubViewEnum.CHANGELOGINPASSWORDGETCODE, top());
  }

  @Test
  public void changePasswordFromTheAccountCentre() throws Exception {
    signUp(MOBILE, "secret12");
    openChangePassword();
    // Checks run in order: old password, new, repeat, length 6 to 12, then match; only then is the
    // backend called.
    tapExpecting(R.id.submit_button, "请输入当前使用的密码！");
    fill(R.id.old_password, "secret12");
    tapExpecting(R.id.submit_button, "请输入新密码");
    fill(R.id.new_password, "short");
    tapExpecting(R.id.submit_button, "请重复输入新密码！");
    fill(R.id.confirm_new_password, "short");
    tapExpecting(R.id.submit_button, "密码长度应在6-12位之间！");
    fill(R.id.new_password, "newpass1");
    fill(R.id.confirm_new_password, "newpass2");
    tapExpecting(R.id.submit_button, "两次输入的密码不一致！");
    fill(R.id.confirm_new_password, "newpass1");
    tapExpecting(R.id.submit_button, "修改密码成功！");
    assertEquals(SubViewEnum.ACOUNTCENTER, top());
    // The backend now accepts only the new password.
    assertEquals(1, api("/mobile/login", "mobile", MOBILE, "password", "newpass1").getIntValue("code"));
    assertEquals("登录密码错误",
        api("/mobile/login", "mobile", MOBILE, "password", "secret12").getString("message"));
  }

  @Test
  public void wrongOldPasswordIsRefused() throws Exception {
    signUp(MOBILE, "secret12");
    openChangePassword();
    fill(R.id.old_password, "secret13");
    fill(R.id.new_password, "newpass1");
    fill(R.id.confirm_new_password, "newpass1");
    // The wrong old password is caught by the backend and its message is shown; the page stays
    // open.
    tapExpecting(R.id.submit_button, "原登录密码错误");
    assertEquals(SubViewEnum.CHANGELOGINPASSWORDGETCODE, top());
  }

  /** Nothing pushes this page and nothing writes its keys: it opens when pushed and checks its fields. */
  @Test
  public void setLoginPasswordPageOpensWhenPushed() {
    CMMMainActivity main = startMain();
    push(main, SubViewEnum.RESETLOGINPASSWORD);
    assertTrue(shownTexts(main.getWindow().getDecorView()).contains("设置登录密码"));
    tapExpecting(R.id.button_submit, "请输入登录密码");
    fill(R.id.text_new_password, "newpass1");
    tapExpecting(R.id.button_submit, "请再次输入登录密码");
    fill(R.id.text_confirm_password, "newpass2");
    tapExpecting(R.id.button_submit, "两次输入的密码不一致");
    // The page's own checks show their toasts at the default position.
    assertNotEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
    // Nothing writes the page's phone and code keys, so the backend refuses; its message shows,
    // in the middle of the screen.
    fill(R.id.text_confirm_password, "newpass1");
    tapExpecting(R.id.button_submit, "请输入手机号");
    assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
  }
}
