/*
 * Covers the withdraw page and the balance page that leads to it. Users are built through the API:
 * verified with a card, pay password 123456, and a paid recharge of 500 from recharge().
 * Withdrawals are made both through the page and directly with withdrawApply. This lets the tests
 * check the page's own refusals (card, amount, password) and the backend's refusals. It also
 * checks that list pages, balances and deal history agree with what the backend holds.
 */
package com.torretor.torretor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torretor.torretor.enumtype.SubViewEnum;

import java.util.List;

import org.junit.Test;

public class WithdrawTest extends AppTest {

  /** Set-up: a verified user with a card, pay password 123456 and a paid recharge of 500. */
  private void userWithBalance(String mobile, String cardNo) throws Exception {
    verifiedUser(mobile, "1", cardNo);
    // Withdrawals need this pay password; every submit here uses 123456 except the wrong-password
    // case.
    api("/mobile/account/addPayPassword", "password", "123456", "passwordAgain", "123456");
    recharge("500");
  }

  private static String cardId() throws Exception {
    // The first card listed for product channel 2, which the API withdrawals are drawn against.
    return api("/mobile/userBankCard/listByChannelId", "productChannelId", "2").getJSONObject("data")
        .getJSONArray("list").getJSONObject(0).getString("id");
  }

  /** The user's way in: the assets tab, then the grid's withdraw item. */
  private static CMMMainActivity withdrawPage() {
    return withdrawPage(startMain());
  }

  private static CMMMainActivity withdrawPage(CMMMainActivity main) {
    // Item 5 of the assets grid opens the withdraw page.
    tapItem(assetsGrid(main), 5);
    assertEquals(SubViewEnum.WITHDRAW, top());
    return main;
  }

  /** Fills the amount and the pay password, submits, and checks the toast. */
  private static void submitExpecting(CMMMainActivity main, String amount, String password, String message) {
    type(main, R.id.et_amount_input, amount);
    type(main, R.id.et_password_input, password);
    clickExpecting(main, R.id.btn_submit, message);
  }

  @Test
  public void withdrawalAfterAPaidRecharge() throws Exception {
    userWithBalance("13800000002", "6222020200998877665");
    // Ten API withdrawals of 1 each: 500 − 10 = 490.00 on load, and withdrawing 200 more leaves
    // 290.00.
    for (int i = 0; i < 10; i++) {
      api("/mobile/account/withdrawApply", "userBankCardId", cardId(), "amount", "1",
          "payPassword", "123456", "productChannelId", "2");
    }
    CMMMainActivity main = withdrawPage();
    List<String> shown = shownTexts(main.getWindow().getDecorView());
    assertTrue(shown.toString(), shown.contains("工商银行 尾号为7665") && shown.contains("490.00"));
    submitExpecting(main, "200", "123456", "提现申请提交成功");
    assertEquals(SubViewEnum.MYASSETS, top());
    assertEquals("290.00", available());

    withdrawPage(main);
    assertEquals("290.00", text(main, R.id.text_balance));
    click(main, R.id.right_tv_btn);
    assertEquals(SubViewEnum.WITHDRAW_LIST, top());
    ListView list = (ListView) view(main, R.id.lv_withdraw_list);
    HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
    View row = adapter.getWrappedAdapter().getView(0, null, list);
    assertEquals("处理中", ((TextView) row.findViewById(R.id.tv_withdraw_list_item_title)).getText().toString());
    assertEquals("200.00", ((TextView) row.findViewById(R.id.tv_withdraw_list_item_amount)).getText().toString());
    // The ten API withdrawals plus this one make 11 records; the first page holds 10, with the
    // latest, 200.00, in row 0.
    assertEquals(10, adapter.getWrappedAdapter().getCount());
    failedLoadsAreTriedAgain(list, 11);
    click(main, R.id.left_button);
    assertEquals(SubViewEnum.WITHDRAW, top());
    click(main, R.id.left_button);
    assertEquals(SubViewEnum.MYASSETS, top());
  }

  @Test
  public void largeAmountsKeepTheirCents() throws Exception {
    userWithBalance("13800000007", "6222020200445566778");
    // 500 + 499500.01 = 500000.01, a balance whose cents must survive every display and the all
    // button.
    recharge("499500.01");
    CMMMainActivity main = startMain();
    push(main, SubViewEnum.AVAILABLE_AMOUNT);
    assertEquals("500000.01", text(main, R.id.text_account_balance));
    click(main, R.id.btn_withdraw);
    assertEquals("500000.01", text(main, R.id.text_balance));
    // The all button copies the whole balance into the amount field.
    click(main, R.id.btn_all);
    assertEquals("500000.01", text(main, R.id.et_amount_input));
    type(main, R.id.et_password_input, "123456");
    clickExpecting(main, R.id.btn_submit, "提现申请提交成功");
    assertEquals("0.00", available());

    click(main, R.id.text_withdraw_record);
    ListView list = (ListView) view(main, R.id.lv_withdraw_list);
    View row = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(0, null, list);
    assertEquals("500000.01", ((TextView) row.findViewById(R.id.tv_withdraw_list_item_amount)).getText().toString());
    tapItem(assetsGrid(main), 1);
    AdapterView<?> deals = (AdapterView<?>) view(main, R.id.moneydetail_list);
    // In the deals list, position 1 is the withdrawal and position 2 the large recharge, whose
    // remaining balance reads 500000.01.
    View withdrawal = deals.getAdapter().getView(1, null, deals);
    View recharge = deals.getAdapter().getView(2, null, deals);
    assertEquals("-500000.01元", ((TextView) withdrawal.findViewById(R.id.txt_money_amount)).getText().toString());
    assertEquals("剩余500000.01元", ((TextView) recharge.findViewById(R.id.txt_balance)).getText().toString());
  }

  @Test
  public void eachCheckGivesItsToast() throws Exception {
    signUp("13800000003", "abc123");
    CMMMainActivity main = startMain();
    push(main, SubViewEnum.WITHDRAW);
    // A user with no card is stopped by the card check first, even with an amount and a password
    // entered.
    submitExpecting(main, "10", "123456", "请选择银行卡");
  }

  @Test
  public void amountAndPasswordChecksGiveTheirToasts() throws Exception {
    userWithBalance("13800000005", "6222020200554433221");
    CMMMainActivity main = withdrawPage();
    // An empty amount, zero, one cent over the 500.00 balance, and no password: none of them
    // withdraws anything, so 500.00 remains.
    String[][] cases = {{"", "123456", "请输入提现金额"}, {"0", "123456", "请输入正确的金额"},
        {"500.01", "123456", "请输入正确的金额"}, {"100", "", "请输入交易密码"}};
    for (String[] c : cases) {
      submitExpecting(main, c[0], c[1], c[2]);
    }
    assertEquals(SubViewEnum.WITHDRAW, top());
    assertEquals("500.00", available());
  }

  @Test
  public void wrongPayPasswordAndAStaleBalanceAreRefused() throws Exception {
    userWithBalance("13800000006", "6222020200123123123");
    CMMMainActivity main = withdrawPage();
    // A wrong pay password is refused, and the page stays open for another try.
    submitExpecting(main, "100", "654321", "支付密码错误");
    // Another withdrawal since the page loaded its balance: the backend refuses the excess.
    api("/mobile/account/withdrawApply", "userBankCardId", cardId(), "amount", "450",
        "payPassword", "123456", "productChannelId", "2");
    // The page still holds 500.00, so its own check passes; the backend, now holding 50, refuses
    // the 100.
    submitExpecting(main, "100", "123456", "提现金额超过可用余额");
    assertEquals(SubViewEnum.WITHDRAW, top());
    assertEquals("50.00", available());
  }

  @Test
  public void balancePageShowsTheAmountAndItsButtonsLead() throws Exception {
    signUp("13800000004", "abc123");
    CMMMainActivity main = startMain();
    push(main, SubViewEnum.AVAILABLE_AMOUNT);
    assertEquals("0.00", text(main, R.id.text_account_balance));
    // At 0.00 the withdraw button shows a toast instead of opening the page.
    clickExpecting(main, R.id.btn_withdraw, "没有余额可提现");
    assertEquals(SubViewEnum.AVAILABLE_AMOUNT, top());
    // Each button opens its page, and back returns to the balance page before the next button is
    // tried.
    int[] buttons = {R.id.btn_recharge, R.id.text_recharge_record, R.id.text_withdraw_record};
    SubViewEnum[] pages = {SubViewEnum.RECHARGE, SubViewEnum.RECHARGE_LIST, SubViewEnum.WITHDRAW_LIST};
    for (int i = 0; i < buttons.length; i++) {
      click(main, buttons[i]);
      assertEquals(pages[i], top());
      click(main, R.id.left_button);
      assertEquals(SubViewEnum.AVAILABLE_AMOUNT, top());
    }
  }

  @Test
  public void balancePageWithdrawButtonOpensWithdrawWhenThereIsABalance() throws Exception {
    userWithBalance("13800000007", "6222020200321321321");
    CMMMainActivity main = startMain();
    push(main, SubViewEnum.AVAILABLE_AMOUNT);
    assertEquals("500.00", text(main, R.id.text_account_balance));
    click(main, R.id.btn_withdraw);
    assertEquals(SubViewEnum.WITHDRAW, top());
  }
}
