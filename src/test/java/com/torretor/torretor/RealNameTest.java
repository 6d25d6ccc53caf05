/*
 * Drives the real-name verification page through the main activity as a user would: it types into
 * the fields and picks bank, province and city from pop-up lists, then checks which page is on top
 * of the stack. fillForm serves both entry points, the account centre and a product's buy button.
 * The page on top after submitting shows which entry was used: the account centre again, or the
 * pay-password page. The third test walks the submit checks one field at a time and ends on a card
 * the backend already holds for another user.
 */
package com.torretor.torretor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.torretor.torretor.enumtype.SubViewEnum;

import java.util.List;

import org.junit.Test;

/** Real-name check with the first bank card (RealNameAuthSubView), from the account centre. */
public class RealNameTest extends AppTest {
  /**
   * The 18-character ID number typed by every test here; the 16-character number in the third test
   * is the one the format check refuses.
   */
  private static final String ID = "11010119900101123X";

  @Test
  public void verifiesWithFirstCardFromAccountCentre() throws Exception {
    // A fresh account with no verified identity, so the identity row leads to the form rather than
    // to a kept card.
    signUp("13800000001", "abc123");
    CMMMainActivity main = openAccountCentre();
    click(main, R.id.accountview_identity);
    assertEquals(SubViewEnum.IDENTITYCONFIRM, top());
    fillForm(main, "6222001234567890");
    // A successful submit takes the verification page off the stack, leaving the centre it was
    // opened from on top.
    clickExpecting(main, R.id.rn_submit, "实名认证成功！");
    assertEquals(SubViewEnum.ACOUNTCENTER, top());

    // The centre still holds the account read before; its identity row opens the page again,
    // which now shows the kept card instead of the form.
    click(main, R.id.accountview_identity);
    List<String> title = shownTexts(view(main, R.id.title_bar));
    assertTrue(title.toString(), title.contains("我的银行卡"));
    List<String> shown = shownTexts(main.findViewById(R.id.view_flipper));
    assertTrue(shown.toString(), shown.contains("工商银行") && shown.contains("尾号为7890"));
    assertTrue(shown.toString(), !shown.contains("提交认证"));

    // Two back presses leave the centre; only when it is opened again does the verified real name
    // appear in it.
    click(main, R.id.left_button);
    click(main, R.id.left_button);
    main = openAccountCentre();
    shown = shownTexts(main.findViewById(R.id.view_flipper));
    assertTrue(shown.toString(), shown.contains("张三"));
  }

  @Test
  public void verifyingFromTheBuyButtonGoesOnToThePayPassword() throws Exception {
    signUp("13800000004", "abc123");
    // PurchaseTest.detail() leaves a product's detail page on top; an unverified user's buy button
    // sends them to verification first.
    CMMMainActivity main = PurchaseTest.detail();
    click(main, R.id.detail_buy_button);
    assertEquals(SubViewEnum.IDENTITYCONFIRM, top());
    fillForm(main, "6222001234567891");
    clickExpecting(main, R.id.rn_submit, "实名认证成功！");
    // When verification was reached from a purchase, success goes on to setting a pay password
    // instead of going back.
    assertEquals(SubViewEnum.PAYPASSWORD, top());
  }

  @Test
  public void formChecksInOrderAndServerRefusesBoundCard() throws Exception {
    // Another user is already verified with the card this test types last, so every local check
    // passes and only the server can refuse it.
    verifiedUser("13800000002", "2", "62170000111122223");
    signUp("13800000003", "abc123");
    CMMMainActivity main = openAccountCentre();
    click(main, R.id.accountview_identity);

    // Each submit stops at the first failing field, so filling the fields one by one in this order
    // brings up each message in turn.
    clickExpecting(main, R.id.rn_submit, "请填写真实姓名！");
    type(main, R.id.rn_real_name, "张三");
    clickExpecting(main, R.id.rn_submit, "请填写身份证号！");
    type(main, R.id.rn_id_card_input, "1101011990010112");
    clickExpecting(main, R.id.rn_submit, "请填写正确的身份证号！");
    type(main, R.id.rn_id_card_input, ID);
    clickExpecting(main, R.id.rn_submit, "请选择银行");
    pick(main, R.id.rn_bank_text, 0);
    clickExpecting(main, R.id.rn_submit, "请输入银行卡号");
    type(main, R.id.rn_card_input, "622200123");
    clickExpecting(main, R.id.rn_submit, "请输入正确的银行卡号！");
    type(main, R.id.rn_card_input, "62170000111122223");
    // Shown grouped by fours, the fourth space too for a 17-digit card.
    assertEquals("6217 0000 1111 2222 3", text(main, R.id.rn_card_display));
    clickExpecting(main, R.id.rn_submit, "请选择省份");
    pick(main, R.id.rn_province_text, 3);
    // Choosing a province opens the city pop-up by itself; clicking its layout_select view instead
    // of a row leaves the city unset, as the next submit's message shows.
    waitUntil("city list", () -> latestPopup().isShowing());
    latestPopup().getContentView().findViewById(R.id.layout_select).performClick();
    clickExpecting(main, R.id.rn_submit, "请选择城市");
    pick(main, R.id.rn_city_text, 0);
    assertEquals("杭州市", text(main, R.id.rn_city_text));
    type(main, R.id.rn_phone_input, "12800000003");
    clickExpecting(main, R.id.rn_submit, "请输入正确的手机号！");
    type(main, R.id.rn_phone_input, "13800000003");
    // All local checks now pass; the backend refuses the card the first user bound, and the page
    // stays open.
    clickExpecting(main, R.id.rn_submit, "该银行卡已被绑定");
    assertEquals(SubViewEnum.IDENTITYCONFIRM, top());
  }

  /** Fills the form as a user would: texts, then bank, province and (from its reply) city pop-ups. */
  static void fillForm(CMMMainActivity main, String card) {
    // The text fields go first; the pickers come last, so the city pop-up opened by the province
    // reply is the latest popup when choose(1) runs.
    type(main, R.id.rn_real_name, "张三");
    type(main, R.id.rn_id_card_input, ID);
    type(main, R.id.rn_card_input, card);
    type(main, R.id.rn_branch_input, "深圳分行");
    type(main, R.id.rn_phone_input, "13800000001");
    pick(main, R.id.rn_bank_text, 0);
    assertEquals("工商银行", text(main, R.id.rn_bank_text));
    // Row 2 must be 广东省; the assertion pins the list order that the city choice at row 1, 深圳市,
    // depends on.
    pick(main, R.id.rn_province_text, 2);
    assertEquals("广东省", text(main, R.id.rn_province_text));
    // The cities' reply opens the city pop-up by itself.
    waitUntil("city list", () -> latestPopup().isShowing());
    choose(1);
    assertEquals("深圳市", text(main, R.id.rn_city_text));
  }

  /**
   * Opens the pop-up list behind a picker field, then chooses a row from it; the picker's popup
   * must be the latest one shown.
   */
  static void pick(CMMMainActivity main, int picker, int row) {
    click(main, picker);
    choose(row);
  }

  /**
   * Builds the row's view from the adapter of the latest popup's pw_lv list and performs an item
   * click on it, passing row as both position and id, the way a tap would.
   */
  static void choose(int row) {
    ListView list = (ListView) latestPopup().getContentView().findViewById(R.id.pw_lv);
    View child = list.getAdapter().getView(row, null, list);
    list.performItemClick(child, row, row);
    settle();
  }
}
