/*
 * Tests the gesture password end to end. Drawing uses real touch events on the pad, aimed at the
 * centres of a 3 by 3 grid. A restart of the app is simulated by clearing AppConfig's in-memory
 * login state, marking the first start as done and building WelComeActivity again. The pattern and
 * toggle are kept in UserPrefs and survive that restart, which lets a test set a pattern in one
 * start and unlock with it in the next. The backend's sessions are dropped where a test needs the
 * unlock, not a live session, to log the user in.
 */
package com.torretor.torretor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.util.AppConfig;
import com.torretor.torretor.util.UserPrefs;
import com.torretor.torretor.widge.PatternUnlockView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Gesture password: set it, unlock at start, forget it, turn it off. */
public class GesturePasswordTest extends AppTest {
  private static final String MOBILE = "13712345678";
  /**
   * The application context used to read and write the gesture settings in UserPrefs.
   */
  private final Context app = RuntimeEnvironment.getApplication();

  /** Draws the pattern (digits 1-9, row by row) on the screen's pad with touch events. */
  private static void draw(Activity screen, String digits) {
    PatternUnlockView pad = (PatternUnlockView) view(screen, R.id.pattern_login);
    // The grid is a square centred in the pad, so the shorter side is its edge and the longer axis
    // gets an equal margin on each end.
    float side = Math.min(pad.getWidth(), pad.getHeight());
    // A side of zero means the pad has not been laid out, and every touch would land on the same
    // point.
    assertTrue(side > 0);
    float left = (pad.getWidth() - side) / 2;
    float top = (pad.getHeight() - side) / 2;
    long down = SystemClock.uptimeMillis();
    // The loop sends one event more than there are digits. For "12369" it sends DOWN on 1, MOVE on
    // 2, 3, 6 and 9, then UP on 9: six events, 50 ms apart.
    for (int i = 0; i <= digits.length(); i++) {
      // Math.min holds the UP event's index at the last digit, so it lands where the final MOVE
      // did.
      int point = digits.charAt(Math.min(i, digits.length() - 1)) - '1';
      int action = i == 0 ? MotionEvent.ACTION_DOWN
          : i == digits.length() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
      // Digit '6' is point 5, which is column 5 % 3 = 2 and row 5 / 3 = 1. It is touched at left +
      // side/3 × 2.5 and top + side/3 × 1.5, the centre of that cell.
      pad.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50, action,
          left + side / 3 * (point % 3 + 0.5f), top + side / 3 * (point / 3 + 0.5f), 0));
    }
    settle();
  }

  /** Logged in, My assets, the "个人中心" tile, then the gesture toggle. */
  private static void tapGestureToggle() {
    openAccountCentre();
    // With the gesture off, the tap turns it on and opens the setting screen. With it on, the same
    // tap turns it off.
    current().getContentView().findViewById(R.id.accountview_gesturestate).performClick();
    settle();
  }

  /** A later start of the app (past the guide pages): what the welcome screen opens. */
  private static Activity startAgain() {
    // Clears the in-memory login flag and value, as a new process would start without them.
    AppConfig.enabledFlag = false;
    AppConfig.currentValue = null;
    RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0).edit()
        .putBoolean("is_first_oprn_app", false).commit();
    Robolectric.buildActivity(WelComeActivity.class).setup();
    settle();
    return startNext();
  }

  private void patternOn() throws Exception {
    signUp(MOBILE, "secret12");
    // Writes the toggle and the pattern 12369 straight to the preferences, so no setting screen is
    // drawn.
    UserPrefs.saveTogglePatternPwd(app, true);
    UserPrefs.savePatternLoginPwd(app, "12369");
  }

  @Test
  public void setThenUnlockAtStart() throws Exception {
    signUp(MOBILE, "secret12");
    tapGestureToggle();
    assertTrue(UserPrefs.isPatternPwdEnabled(app));
    Activity set = startNext();
    draw(set, "12369");
    assertEquals("请再次输入手势密码！", toast());
    // A second drawing that differs from the first ("12359" against "12369") discards both, so two
    // more drawings are needed below.
    draw(set, "12359");
    assertEquals("两次设置的密码不一致，请重新设置！", toast());
    draw(set, "12369");
    draw(set, "12369");
    assertEquals("手势密码设置成功！", toast());
    assertTrue(set.isFinishing());

    // With the sessions gone, only the pattern unlock at the next start can log the user back in.
    backend.dropSessions();
    Activity unlock = startAgain();
    assertTrue(unlock instanceof PatternLoginActivity);
    // The unlock screen shows MOBILE with its middle four digits hidden.
    assertTrue(shownTexts(unlock.getWindow().getDecorView()).contains("1371****5678"));
    draw(unlock, "12369");
    assertTrue(unlock.isFinishing());
    assertTrue(AppConfig.enabledFlag);
    assertTrue(startNext() instanceof CMMMainActivity);
    // Code 1 from the account index shows that the unlock restored a working session.
    assertEquals(1, api("/mobile/account/indexNew").getIntValue("code"));
  }

  @Test
  public void tooShortPatternIsRefused() throws Exception {
    signUp(MOBILE, "secret12");
    tapGestureToggle();
    Activity set = startNext();
    assertTrue(shownTexts(set.getWindow().getDecorView()).contains("请绘制手势密码，至少连接4个点"));
    // The count is taken before drawing, so an unchanged count proves the three-point drawing
    // showed no toast at all.
    int toasts = ShadowToast.shownToastCount();
    draw(set, "123");
    assertEquals(toasts, ShadowToast.shownToastCount());
    // Four points is the least accepted and moves on to the confirmation step.
    draw(set, "1235");
    assertEquals("请再次输入手势密码！", toast());
  }

  /** Wrong patterns use up the five tries, counted across starts, then the user logs in again. */
  @Test
  public void wrongPatternsCountDownThenSendToLogin() throws Exception {
    patternOn();
    Activity unlock = startAgain();
    // Four wrong drawings leave the screen open, and the fifth try is made after a restart.
    for (int i = 0; i < 4; i++) {
      draw(unlock, "14789");
      assertEquals("手势密码不正确！", toast());
    }
    assertFalse(unlock.isFinishing());
    unlock = startAgain();
    draw(unlock, "14789");
    assertTrue(unlock.isFinishing());
    // The fifth failure clears the login, and the main activity opens on phone entry.
    assertFalse(AppConfig.enabledFlag);
    assertTrue(startNext() instanceof CMMMainActivity);
    assertEquals(SubViewEnum.INPUTPHONEREGISTER, top());
  }

  /** With the gesture on, a lapsed session (code 3) asks for the pattern instead of the password. */
  @Test
  public void lapsedSessionAsksForThePattern() throws Exception {
    patternOn();
    CMMMainActivity main = startMain();
    backend.dropSessions();
    // Tapping My assets with a lapsed session finishes the main activity and starts the pattern
    // screen.
    click(main, R.id.tab_item_layout3);
    assertTrue(main.isFinishing());
    Activity unlock = startNext();
    draw(unlock, "12369");
    assertTrue(startNext() instanceof CMMMainActivity);
    assertEquals(1, api("/mobile/account/indexNew").getIntValue("code"));
  }

  @Test
  public void forgetLogsOutToPhoneEntry() throws Exception {
    patternOn();
    Activity unlock = startAgain();
    click(unlock, R.id.forget_pattern_login_button);
    assertTrue(unlock.isFinishing());
    assertTrue(startNext() instanceof CMMMainActivity);
    assertEquals(SubViewEnum.INPUTPHONEREGISTER, top());
    // Code 3 from the account index shows that the forget link ended the session.
    assertEquals(3, api("/mobile/account/indexNew").getIntValue("code"));
  }

  /** Reset, as the code does it: a new pattern drawn twice replaces the old one. */
  @Test
  public void resetReplacesThePattern() throws Exception {
    patternOn();
    openAccountCentre();
    current().getContentView().findViewById(R.id.accountview_resetgesturepw).performClick();
    settle();
    Activity reset = startNext();
    draw(reset, "14789");
    draw(reset, "14789");
    assertEquals("手势密码设置成功！", toast());
    Activity unlock = startAgain();
    draw(unlock, "12369");
    assertEquals("手势密码不正确！", toast());
    draw(unlock, "14789");
    assertTrue(unlock.isFinishing());
  }

  @Test
  public void turningTheToggleOffStopsThePatternAtStart() throws Exception {
    patternOn();
    tapGestureToggle();
    assertFalse(UserPrefs.isPatternPwdEnabled(app));
    // With the toggle off, the next start skips the pattern screen even though a pattern is still
    // saved.
    assertFalse(startAgain() instanceof PatternLoginActivity);
  }
}
