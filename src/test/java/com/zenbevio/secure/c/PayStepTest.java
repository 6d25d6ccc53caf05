/*
 * Tests the payment step n against its controller ac in a Robolectric activity. a() starts the SMS
 * countdown and puts a request in controller.i. b(json) puts a pay-parameter request in
 * controller.k, whose listener sets controller.j and restarts the countdown. a(result) keeps the
 * result on the order handle, and a(result, code) opens the failure screen. The countdown keyed 3
 * is static state, so the test finishes it before each check and again at the end.
 */
package com.zenbevio.secure.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.torretor.torretor.AppTest;
import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.model.d;
import com.zenbevio.secure.widget.SendSmsTimeCount;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The payment SDK's payment step (n) and its pay-parameter listener (o). */
public class PayStepTest extends AppTest {

  /**
   * Builds the step with an order whose details carry the token "token", an empty BankCard and the
   * event id "event".
   */
  private n step(ac controller, Activity activity) {
    d.Details details = new d.Details();
    details.t = "token";
    return new n(controller, activity, new d(details), new BankCard(), "event");
  }

  @Test
  public void stepsStartTheCountdownAndTheNextRequestAndAFailureOpensTheFailureScreen()
      throws Exception {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    ac controller = new ac();
    n step = step(controller, activity);
    // Stopping the countdown first means the check below proves that a() restarted it.
    SendSmsTimeCount.getTimeCount(3).finish();

    step.a();
    assertFalse(SendSmsTimeCount.getTimeCount(3).isFinish());
    aw first = controller.i;
    assertNotNull(first);

    // The pay-parameter request: its listener asks for an SMS code ("1") or not ("0").
    step.b(new JSONObject("{\"add_pay_para\":\"x\"}"));
    assertNotNull(controller.k.listener);
    SendSmsTimeCount.getTimeCount(3).finish();
    controller.k.listener.a();
    assertFalse(SendSmsTimeCount.getTimeCount(3).isFinish());
    // The listener's a() sends a new SMS request, so controller.i holds a different object than
    // before.
    assertNotSame(first, controller.i);
    assertEquals("1", controller.j);
    controller.k.listener.b();
    assertEquals("0", controller.j);

    PayResult paid = new PayResult("{\"ret_code\":\"0000\",\"ret_msg\":\"交易成功\"}");
    step.a(paid);
    // assertSame checks that the step keeps this exact result object on the order handle.
    assertSame(paid, step.c.result);

    // As on a device, only activities that the manifest declares can be started.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    step.a(new PayResult("{\"ret_code\":\"1005\",\"ret_msg\":\"余额不足\"}"), "1005");
    Activity failure = startNext();
    assertTrue(failure instanceof BaseActivity);
    assertEquals("PayFailure", failure.getIntent().getStringExtra("activity_proxy"));
    View root = failure.getWindow().getDecorView();
    // The screen shows the message followed by the code in full-width brackets; the shown texts
    // become the failure message.
    assertTrue(shownTexts(root).toString(), shownTexts(root).contains("余额不足（1005）"));
    SendSmsTimeCount.getTimeCount(3).finish();
  }
}
