/*
 * Covers the pay password on the way to a purchase: the page that sets it, reached from a
 * product's buy button, and the page that resets it, reached from a link on the pay pad. The pad
 * runs as its own PayPasswordActivity, built from the intent the main activity started for a
 * result, and its result is handed back by hand in the same way as PurchaseTest.pay. Number-pad
 * entry goes through padInto, which taps the field and presses the keys through
 * PurchaseTest.press.
 */
package com.torretor.torretor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torretor.torretor.enumtype.SubViewEnum;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Setting the pay password on the way to a purchase, and resetting it from the pay pad. */
public class PayPasswordTest extends AppTest {

  @Test
  public void setPayPasswordChecks() throws Exception {
    verifiedUser("13800000031", "1", "6222001234567890");
    CMMMainActivity main = PurchaseTest.detail();
    click(main, R.id.detail_buy_button);
    assertEquals(SubViewEnum.PAYPASSWORD, top());

    clickExpecting(main, R.id.spp_submit, "情输入支付密码！");
    // Seven digits are cut to the first six with a toast, so the field holds 123456; the confirm
    // field is cut the same way.
    type(main, R.id.spp_password, "1234567");
    assertEquals("支付密码为6位数字！", toast());
    assertEquals("123456", text(main, R.id.spp_password));
    clickExpecting(main, R.id.spp_submit, "情再次输入支付密码！");
    type(main, R.id.spp_confirm, "6543210");
    assertEquals("654321", text(main, R.id.spp_confirm));
    clickExpecting(main, R.id.spp_submit, "两次输入的支付密码不一致！");
    assertEquals(SubViewEnum.PAYPASSWORD, top());
  }

  @Test
  public void payInfoWrongLeadsToResetWithCodeThenTheNewOnePays() throws Exception {
    String mobile = "13800000032";
    buyer(mobile, "1000", 0);
    CMMMainActivity main = PurchaseTest.confirmPage("2");

    // On the pad, "支付信息有误？" sends the user to reset the pay password.
    Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
    ActivityController<PayPasswordActivity> pad =
        Robolectric.buildActivity(PayPasswordActivity.class, asked).setup();
    click(pad.get(), R.id.fl_fail);
    // The pad goes through its lifecycle to destruction before its result code and intent are
    // delivered to the main activity.
    pad.pause().stop().destroy();
    shadowOf(main).receiveResult(asked, shadowOf(pad.get()).getResultCode(),
        shadowOf(pad.get()).getResultIntent());
    settle();
    assertEquals(SubViewEnum.RESETPAYPASSWORD, top());

    clickExpecting(main, R.id.send_code_button, "验证码已发送！");
    // The send button stays disabled once a code has been sent.
    assertFalse(view(main, R.id.send_code_button).isEnabled());
    clickExpecting(main, R.id.button_submit, "请输入身份证号！");
    // Ending the ID number with the mobile's characters 6 to 10, here 00032, gives 13 + 5 = 18
    // characters.
    type(main, R.id.input_id_card, "1101011990010" + mobile.substring(6, 11));
    clickExpecting(main, R.id.button_submit, "请输入支付密码！");
    padInto(main, R.id.input_pay_password, "11111");
    clickExpecting(main, R.id.button_submit, "请再次输入支付密码！");
    padInto(main, R.id.input_pay_password_again, "222222");
    clickExpecting(main, R.id.button_submit, "支付密码为6位数字！");
    // A single 1 added to the five already entered makes six digits, so the check moves on to the
    // code.
    padInto(main, R.id.input_pay_password, "1");
    clickExpecting(main, R.id.button_submit, "请输入验证码！");
    type(main, R.id.input_code, backend.lastCode(mobile));
    clickExpecting(main, R.id.button_submit, "两次输入的支付密码不一致");
    // Six deletes clear 222222 before 111111 is entered, so both fields match.
    padInto(main, R.id.input_pay_password_again, "delete,delete,delete,delete,delete,delete,111111");
    assertEquals("111111", text(main, R.id.input_pay_password_again));
    clickExpecting(main, R.id.button_submit, "支付密码已重置成功！");
    // After the reset the flow returns to the confirm page, and the new password then pays.
    assertEquals(SubViewEnum.CONFIRMTENDER, top());

    click(main, R.id.btn_buy_ok);
    PurchaseTest.pay(main, "111111");
    assertEquals(SubViewEnum.BUYSUCCESS, top());
  }

  @Test
  public void payPasswordPageOpensWhenPushed() throws Exception {
    signUp("13800000033", "abc123");
    CMMMainActivity main = PurchaseTest.detail();
    // The input page is opened directly with push; 123456 is accepted and leads to the confirm
    // page.
    push(main, SubViewEnum.INPUTPAYPASSWORD);
    clickExpecting(main, R.id.confirm_button, "请输入支付密码");
    type(main, R.id.password_input, "123456");
    click(main, R.id.confirm_button);
    assertEquals(SubViewEnum.CONFIRMTENDER, top());
  }

  /** Taps the field, which opens the number pad, and presses the keys (digits or "delete,"). */
  private static void padInto(CMMMainActivity main, int field, String keys) {
    click(main, field);
    // Keys are split on commas: a part equal to delete is one delete press, and any other part is
    // pressed digit by digit, so "delete,111111" is one delete and then six 1s.
    for (String part : keys.split(",")) {
      if (part.equals("delete")) {
        PurchaseTest.press("delete");
      } else {
        for (char digit : part.toCharArray()) {
          PurchaseTest.press(String.valueOf(digit));
        }
      }
    }
    // Confirm is pressed after every entry to close the pad.
    PurchaseTest.press("confirm");
  }
}
