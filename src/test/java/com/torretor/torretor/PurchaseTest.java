/*
 * Follows a purchase of product 1 from its detail page through the amount page, vouchers, the
 * confirm page and the pay pad to success or failure, then checks balance, remaining shares and
 * points through the API. The static helpers detail, amountPage and confirmPage each build on the
 * one before, and the other test classes reuse them along with pay and press. pay needs the
 * confirm page's buy click to have just started the pad for a result. It builds that activity from
 * the same intent, enters the digits on the number pad, takes the pad through its lifecycle and
 * returns its result to the main activity, which then shows the success or failure page.
 */
package com.torretor.torretor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.widge.BottomTab.TabEnum;
import com.torretor.torretor.widge.KeyboardView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Buying a product: detail's buy button, amount, vouchers, confirm, the pay pad, success or failure. */
public class PurchaseTest extends AppTest {
  /**
   * The name of product 1, which detail() opens and which every test here buys.
   */
  static final String PRODUCT = "稳盈宝30天 第1期";

  @Test
  public void buysFromTheDetailsBuyButton() throws Exception {
    // A verified user without a pay password is sent to set one, then to open a channel account,
    // before reaching the amount page.
    verifiedUser("13800000021", "1", "6222001234567890");
    recharge("1000");
    CMMMainActivity main = detail();
    click(main, R.id.detail_buy_button);
    assertEquals(SubViewEnum.PAYPASSWORD, top());
    type(main, R.id.spp_password, "123456");
    type(main, R.id.spp_confirm, "123456");
    click(main, R.id.spp_submit);
    assertEquals(SubViewEnum.OPENCHANNELACCOUNT, top());
    clickExpecting(main, R.id.open_channel_button, "开通成功");
    assertEquals(SubViewEnum.TENDERINPUTMONEY, top());
    // The 1000 recharged shows as the balance, next to two vouchers.
    assertEquals("1000.00", text(main, R.id.txtBalance));
    assertEquals("2张", text(main, R.id.voucher_count_text));

    type(main, R.id.amount_edit, "3");
    click(main, R.id.buy_now_button);
    assertEquals(SubViewEnum.CONFIRMTENDER, top());
    assertEquals(PRODUCT, text(main, R.id.tv_product_type));
    // 3 shares at 100 each show as 300.0.
    assertEquals("300.0", text(main, R.id.tv_product_amount));
    assertTrue(view(main, R.id.tv_product_amount).isShown());
    // Buying before the agreement is ticked is refused with a toast naming it.
    clickExpecting(main, R.id.btn_buy_ok, "支付扣款协议！");
    click(main, R.id.tv_agreement_link);
    assertEquals(SubViewEnum.WEBVIEW, top());
    assertTrue(shownTexts(view(main, R.id.title_bar)).contains("支付扣款协议"));
    click(main, R.id.left_button);

    ((CheckBox) view(main, R.id.cb_deduction_agreement)).setChecked(true);
    click(main, R.id.btn_buy_ok);
    pay(main, "123456");
    assertEquals(SubViewEnum.BUYSUCCESS, top());
    List<String> shown = shownTexts(main.findViewById(R.id.view_flipper));
    assertTrue(shown.toString(), shown.contains("300.0元") && shown.contains("成功购买" + PRODUCT));
    // 1000 − 300 leaves 700.00 available.
    assertEquals("700.00", available());
    JSONObject product = api("/mobile/product/productInfo", "productId", "1").getJSONObject("data")
        .getJSONObject("product");
    // Product 1's remaining shares drop by the 3 bought, from 880, the most the amount page
    // accepts, to 877.
    assertEquals(877, product.getIntValue("remainingAmount"));
    assertEquals(30, api("/mobile/customerScore/score").getJSONObject("data")
        .getJSONObject("customerScore").getIntValue("availableScore"));
  }

  @Test
  public void amountChecksAndTooLittleBalanceOffersRecharge() throws Exception {
    buyer("13800000022", "0", 0);
    CMMMainActivity main = amountPage();
    // The checks run in order: empty, zero, then above the 880-share limit.
    clickExpecting(main, R.id.buy_now_button, "请输入购买份额！");
    type(main, R.id.amount_edit, "0");
    clickExpecting(main, R.id.buy_now_button, "购买金额不能小于1元");
    type(main, R.id.amount_edit, "881");
    clickExpecting(main, R.id.buy_now_button, "最多只能申购880份");
    type(main, R.id.amount_edit, "1");
    click(main, R.id.buy_now_button);
    // With a zero balance even one share costs more than is available, so a recharge alert
    // appears, and its positive button opens the recharge page.
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("余额不足，是否充值？", shadowOf(dialog).getMessage().toString());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    settle();
    assertEquals(SubViewEnum.RECHARGE, top());
  }

  @Test
  public void aVoucherLowersTheAmountPaid() throws Exception {
    buyer("13800000023", "1000", 0);
    CMMMainActivity main = amountPage();
    type(main, R.id.amount_edit, "10");
    // 10 shares show as 1000.0 before any voucher is applied.
    assertEquals("1000.0元", text(main, R.id.deduction_text));
    click(main, R.id.use_voucher_layout);
    assertEquals(SubViewEnum.CANVOUCHER, top());
    ListView vouchers = (ListView) view(main, R.id.coupon_listview);
    assertEquals(2, vouchers.getAdapter().getCount());
    // The API's usable list shows which position holds the 20 voucher, so the tap picks that
    // voucher whichever comes first.
    int cheaper = api("/mobile/ticket/usableDJQ", "productId", "1").getJSONObject("data")
        .getJSONArray("list").getJSONObject(0).getIntValue("value") == 20 ? 0 : 1;
    vouchers.performItemClick(null, cheaper, cheaper);
    settle();
    assertEquals(SubViewEnum.TENDERINPUTMONEY, top());
    // The 20 voucher lowers 1000.0 to 980.0, which the confirm page carries; paying it leaves
    // 20.00 and one usable voucher.
    assertEquals("980.0元", text(main, R.id.deduction_text));
    click(main, R.id.buy_now_button);
    assertEquals("980.0", text(main, R.id.tv_product_amount));
    ((CheckBox) view(main, R.id.cb_deduction_agreement)).setChecked(true);
    click(main, R.id.btn_buy_ok);
    pay(main, "123456");
    assertEquals(SubViewEnum.BUYSUCCESS, top());
    assertEquals("20.00", available());
    assertEquals(1, api("/mobile/ticket/usableDJQ", "productId", "1").getJSONObject("data")
        .getJSONArray("list").size());
  }

  @Test
  public void aRefusedPaymentShowsBuyFailedWithTheMessage() throws Exception {
    buyer("13800000024", "1000", 0);
    CMMMainActivity main = confirmPage("2");
    // A wrong pay password leads to the failure page with the backend's message, and the balance
    // stays at 1000.00.
    pay(main, "654321");
    assertEquals("支付密码错误", toast());
    assertEquals(SubViewEnum.BUYFAILED, top());
    List<String> shown = shownTexts(main.findViewById(R.id.view_flipper));
    assertTrue(shown.toString(), shown.contains(PRODUCT + "购买失败") && shown.contains("支付密码错误"));
    assertEquals("1000.00", available());
  }

  // ---- the user's way to the pages

  /** Product 1's detail page, from the product list tab. */
  static CMMMainActivity detail() {
    return detail(startMain());
  }

  static CMMMainActivity detail(CMMMainActivity main) {
    main.selectTab(TabEnum.TAB2);
    settle();
    ListView products = (ListView) view(main, R.id.product_list_view);
    // Position 1 is product 1's row, and the child at index 1 is passed as the clicked view.
    products.performItemClick(products.getChildAt(1), 1, 0);
    settle();
    assertEquals(SubViewEnum.PRODUCTDETAIL, top());
    return main;
  }

  static CMMMainActivity amountPage() {
    CMMMainActivity main = detail();
    // The buy button must lead straight to the amount page, so the account needs its pay password
    // and channel account already.
    click(main, R.id.detail_buy_button);
    assertEquals(SubViewEnum.TENDERINPUTMONEY, top());
    return main;
  }

  /** The confirm page for SHARES shares, the agreement ticked. */
  static CMMMainActivity confirmPage(String shares) {
    CMMMainActivity main = amountPage();
    // SHARES is typed as a count of shares, not an amount of money.
    type(main, R.id.amount_edit, shares);
    click(main, R.id.buy_now_button);
    assertEquals(SubViewEnum.CONFIRMTENDER, top());
    ((CheckBox) view(main, R.id.cb_deduction_agreement)).setChecked(true);
    click(main, R.id.btn_buy_ok);
    return main;
  }

  /**
   * The pay pad that the confirm page starts: six digits on the pad, pay; the pad then finishes
   * (paused, stopped, destroyed as Android would) and its result goes back to the main screen.
   */
  static void pay(CMMMainActivity main, String digits) {
    // The pad's intent is the next unread for-result start of the main activity, so nothing else
    // may be started for a result in between.
    Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
    ActivityController<PayPasswordActivity> controller =
        Robolectric.buildActivity(PayPasswordActivity.class, asked).setup();
    PayPasswordActivity pad = controller.get();
    // Settling lets the pad finish its setup work before the first tap.
    settle();
    // Tapping the first box opens the number pad that press types on.
    click(pad, R.id.ed1);
    for (char digit : digits.toCharArray()) {
      press(String.valueOf(digit));
    }
    click(pad, R.id.btn_pay);
    assertTrue(pad.isFinishing());
    // The lifecycle runs before the result is delivered, as it would on a device.
    controller.pause().stop().destroy();
    shadowOf(main).receiveResult(asked, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
    settle();
  }

  /** Presses the key with this label on the number pad that is showing. */
  static void press(String key) {
    // Fails unless the latest popup holds a KeyboardView that is shown; the key is then found by a
    // tag equal to its label.
    View pad = latestPopup().getContentView();
    assertTrue(pad instanceof KeyboardView && pad.isShown());
    withTag(pad, key).performClick();
  }
}
