/*
 * Opens the payment SDK's three SMS dialogs directly on a bare activity, each given a PayOrder2
 * built from an OrderInfo and a BindInfo holding the cards. The tests drive each dialog through
 * its buttons, found by their text from Strings or by the ids in Ids. The outcome is read back
 * from the order's result, where ret_code 1006 means not paid and 0000 means paid, depending on
 * PayService.setPaid. The send button's countdown is a SendSmsTimeCount kept per key for the whole
 * run, and openHost finishes it before each test.
 */
package com.torretor.torretor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbevio.secure.layout.Ids;
import com.zenbevio.secure.layout.Strings;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.BindInfo;
import com.zenbevio.secure.model.OrderInfo;
import com.zenbevio.secure.model.PayOrder2;
import com.zenbevio.secure.pay.BankCardSmsDialog;
import com.zenbevio.secure.pay.PaySmsDialog;
import com.zenbevio.secure.pay.SmsCodeDialog;
import com.zenbevio.secure.service.PayService;
import com.zenbevio.secure.widget.SendSmsTimeCount;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The payment SDK's SMS dialogs, opened with an order and cards built from the stand-in models. */
public class SmsDialogsTest extends AppTest {
  /**
   * A plain Activity as host, built again before each test.
   */
  private Activity activity;

  @Before
  public void openHost() {
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    // The countdowns are shared by key for the whole run: start each test with them over.
    SendSmsTimeCount.getTimeCount(1).finish();
    SendSmsTimeCount.getTimeCount(3).finish();
  }

  /**
   * All cards share bank, type 0 and phone; only id, number and status vary, which is all the
   * card-choice test needs.
   */
  private static BankCard card(String id, String cardNo, String status) {
    BankCard card = new BankCard();
    card.cardId = id;
    card.cardNo = cardNo;
    card.cardType = "0";
    card.bankName = "工商银行";
    card.phone = "13812345678";
    card.status = status;
    return card;
  }

  /**
   * Every order is 100.00 for 账户充值 with order number R100, and the cards are added in the order
   * given.
   */
  private static PayOrder2 order(BankCard... cards) {
    OrderInfo info = new OrderInfo();
    info.amount = "100.00";
    info.goodsName = "账户充值";
    BindInfo bind = new BindInfo();
    bind.orderNo = "R100";
    for (BankCard card : cards) {
      bind.cards.add(card);
    }
    return new PayOrder2(info, bind);
  }

  /** An order of 100.00 for a recharge, with one usable card (工商银行, tail 3445, phone 138****5678). */
  private static PayOrder2 orderWithOneCard() {
    return order(card("c1", "6222020200112233445", "0"));
  }

  private static String text(Dialog dialog, int id) {
    return ((TextView) dialog.findViewById(id)).getText().toString();
  }

  /**
   * Sets the code field, then clicks the button whose text is confirm; the confirm text differs
   * from dialog to dialog.
   */
  private static void submit(Dialog dialog, String confirm, String code) {
    ((EditText) dialog.findViewById(Ids.SMS_INPUT)).setText(code);
    clickButton(dialog.getWindow().getDecorView(), confirm);
  }

  @Test
  public void paySmsDialogSendsACodeAndResendsAfterTheCountdown() {
    PayOrder2 order = orderWithOneCard();
    // The last two arguments are an empty string and a token; the result's no_order still reads
    // R100 from the bind info.
    PaySmsDialog sms = new PaySmsDialog(activity, order, order.getBindInfo().cards.get(0), "", "token");
    sms.show();
    Dialog dialog = ShadowDialog.getLatestDialog();
    settle();
    // The hint shows the phone masked as 138****5678, and the input's own hint shows the card's
    // last four digits, 3445, with the amount.
    assertEquals("验证码将发送至手机138****5678", text(dialog, Ids.SMS_HINT));
    assertEquals("卡号****3445 支付100.00元的验证码",
        ((EditText) dialog.findViewById(Ids.SMS_INPUT)).getHint().toString());
    // Showing sent a code: the send button waits for the countdown, then sends again.
    Button send = (Button) dialog.findViewById(Ids.SMS_BUTTON);
    assertFalse(send.isEnabled());
    // 61 seconds of looper time runs past the countdown, which enables the button again with its
    // send text.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    assertTrue(send.isEnabled());
    assertEquals(Strings.SMS_SEND, send.getText().toString());
    send.performClick();
    // One second after the resend, the countdown is running and the button is disabled again.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertFalse(send.isEnabled());

    submit(dialog, Strings.CONFIRM, "123456");
    assertFalse(sms.isShowing());
    // Without setPaid, confirming closes the dialog and the order's result carries 1006 and the
    // order number.
    assertTrue(order.getResult().toString().contains("\"ret_code\":\"1006\""));
    assertTrue(order.getResult().toString().contains("\"no_order\":\"R100\""));
  }

  @Test
  public void paySmsDialogCancelReports1006() {
    PayOrder2 order = orderWithOneCard();
    PaySmsDialog sms = new PaySmsDialog(activity, order, order.getBindInfo().cards.get(0), "R1", "t");
    sms.show();
    Dialog dialog = ShadowDialog.getLatestDialog();
    // Cancel closes the dialog and records the user-cancelled message in the order's result.
    button(dialog.getWindow().getDecorView(), Strings.CANCEL).performClick();
    assertFalse(sms.isShowing());
    assertEquals("用户中途取消支付操作", order.getResult().c());

    // The result is cleared first, so the next check shows that cancelling the dialog itself
    // records the message again.
    order.onResult(null);
    sms.show();
    dialog.cancel();
    settle();
    assertEquals("用户中途取消支付操作", order.getResult().c());
  }

  @Test
  public void smsCodeDialogVerifiesACodeAsTheServiceAnswers() {
    // With setPaid, the service answers 0000 for the submitted code.
    PayService.setPaid(true);
    PayOrder2 order = orderWithOneCard();
    SmsCodeDialog sms = new SmsCodeDialog(activity, order, order.getBindInfo().cards.get(0), "R7", "t");
    sms.show();
    Dialog dialog = ShadowDialog.getLatestDialog();
    settle();
    assertEquals("验证码将发送至手机138****5678", text(dialog, Ids.SMS_HINT));
    submit(dialog, Strings.CONFIRM, "123456");
    assertFalse(sms.isShowing());
    assertTrue(order.getResult().toString().contains("\"ret_code\":\"0000\""));
  }

  @Test
  public void smsCodeDialogRefusesAnEmptyCode() {
    PayOrder2 order = orderWithOneCard();
    SmsCodeDialog sms = new SmsCodeDialog(activity, order, order.getBindInfo().cards.get(0), "R7", "t");
    sms.show();
    // Two spaces count as empty: the toast appears, the dialog stays open and no result is set.
    submit(ShadowDialog.getLatestDialog(), Strings.CONFIRM, "  ");
    assertEquals(Strings.SMS_CODE_EMPTY, toast());
    assertTrue(sms.isShowing());
    assertNull(order.getResult());
  }

  @Test
  public void bankCardSmsDialogShowsTheOrderAndPaysWithTheChosenCard() {
    PayOrder2 order = orderWithOneCard();
    BankCardSmsDialog pay = new BankCardSmsDialog(activity, order);
    pay.show();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals("支付金额：100.00元　商品：账户充值", text(dialog, Ids.GOODS_INFO));
    assertEquals("工商银行 储蓄卡（尾号3445）", text(dialog, Ids.CARD_INFO));
    ((Button) dialog.findViewById(Ids.SMS_BUTTON)).performClick();
    settle();
    assertEquals("验证码将发送至手机138****5678", text(dialog, Ids.SMS_HINT));
    assertFalse(dialog.findViewById(Ids.SMS_BUTTON).isEnabled());
    submit(dialog, Strings.BANK_CARD_CONFIRM, "123456");
    assertFalse(pay.isShowing());
    assertTrue(order.getResult().toString().contains("\"ret_code\":\"1006\""));
  }

  @Test
  public void bankCardSmsDialogChoosesTheCardWithStatusZeroElseTheEarliestUsable() {
    // c1 has status 0 but no number, and c2 comes earlier with status 1; the dialog shows c3, the
    // numbered card with status 0.
    BankCardSmsDialog pay = new BankCardSmsDialog(activity, order(card("c1", "", "0"),
        card("c2", "6222000011112222", "1"), card("c3", "6222000033334444", "0")));
    pay.show();
    assertEquals("工商银行 储蓄卡（尾号4444）", text(ShadowDialog.getLatestDialog(), Ids.CARD_INFO));

    // With no numbered card of status 0, the earliest numbered card, c2, is shown.
    pay = new BankCardSmsDialog(activity, order(card("c1", "", "0"),
        card("c2", "6222000011112222", "1"), card("c3", "6222000033334444", "1")));
    pay.show();
    assertEquals("工商银行 储蓄卡（尾号2222）", text(ShadowDialog.getLatestDialog(), Ids.CARD_INFO));
  }
}
