package com.torretor.torretor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.torretor.torretor.enumtype.SubViewEnum;
import com.zenbevio.secure.service.PayService;

import java.util.List;

import org.junit.Test;

public class WithdrawTest extends AppTest {

  /** Set-up: a verified user with a card, pay password 123456 and a paid recharge of 500. */
  private void userWithBalance(String mobile, String idCard, String cardNo) throws Exception {
    signUp(mobile, "abc123");
    api("/mobile/account/identityVerification2", "realName", "李四", "idCardNumber", idCard,
        "bankCardNum", cardNo, "mobile", mobile, "bankId", "1", "province", "北京", "city", "北京",
        "branch", "支行", "productChannelId", "2");
    api("/mobile/account/addPayPassword", "password", "123456", "passwordAgain", "123456");
    String order = JSON.parseObject(api("/mobile/account/rechargeRequest", "userBankCardId", cardId(),
        "amount", "500", "productChannelId", "2").getJSONObject("data").getString("param"))
        .getString("no_order");
    PayService.setPaid(true);
    api("/mobile/account/rechargeResult", "response", PayService.payResult(order, "500"));
  }

  private static String cardId() throws Exception {
    return api("/mobile/userBankCard/listByChannelId", "productChannelId", "2").getJSONObject("data")
        .getJSONArray("list").getJSONObject(0).getString("id");
  }

  private static String available() throws Exception {
    return api("/mobile/account/available").getJSONObject("data").getString("available");
  }

  /** The user's way in: the assets tab, then the grid's withdraw item. */
  private static CMMMainActivity withdrawPage() {
    return withdrawPage(startMain());
  }

  private static CMMMainActivity withdrawPage(CMMMainActivity main) {
    click(main, R.id.tab_item_layout3);
    ((AdapterView<?>) view(main, R.id.gridView)).performItemClick(null, 5, 5);
    settle();
    assertEquals(SubViewEnum.WITHDRAW, top());
    return main;
  }

  private static void submit(CMMMainActivity main, String amount, String password) {
    type(main, R.id.et_amount_input, amount);
    type(main, R.id.et_password_input, password);
    click(main, R.id.btn_submit);
  }

  @Test
  public void withdrawalAfterAPaidRecharge() throws Exception {
    userWithBalance("13800000002", "110101199002021234", "6222020200998877665");
    for (int i = 0; i < 10; i++) {
      api("/mobile/account/withdrawApply", "userBankCardId", cardId(), "amount", "1",
          "payPassword", "123456", "productChannelId", "2");
    }
    CMMMainActivity main = withdrawPage();
    List<String> shown = shownTexts(main.getWindow().getDecorView());
    assertTrue(shown.toString(), shown.contains("工商银行 尾号为7665") && shown.contains("490.00"));
    submit(main, "200", "123456");
    assertEquals("提现申请提交成功", toast());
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
    assertEquals(10, adapter.getWrappedAdapter().getCount());
    adapter.getView(adapter.getCount() - 1, null, list).performClick();
    settle();
    assertEquals(11, adapter.getWrappedAdapter().getCount());
    click(main, R.id.left_button);
    assertEquals(SubViewEnum.WITHDRAW, top());
    click(main, R.id.left_button);
    assertEquals(SubViewEnum.MYASSETS, top());
  }

  @Test
  public void eachCheckGivesItsToast() throws Exception {
    signUp("13800000003", "abc123");
    CMMMainActivity main = startMain();
    push(main, SubViewEnum.WITHDRAW);
    submit(main, "10", "123456");
    assertEquals("请选择银行卡", toast());
  }

  @Test
  public void amountAndPasswordChecksGiveTheirToasts() throws Exception {
    userWithBalance("13800000005", "110101199005051234", "6222020200554433221");
    CMMMainActivity main = withdrawPage();
    String[][] cases = {{"", "123456", "请输入提现金额"}, {"0", "123456", "请输入正确的金额"},
        {"500.01", "123456", "请输入正确的金额"}, {"100", "", "请输入交易密码"}};
    for (String[] c : cases) {
      submit(main, c[0], c[1]);
      assertEquals(c[2], toast());
    }
    assertEquals(SubViewEnum.WITHDRAW, top());
    assertEquals("500.00", available());
  }

  @Test
  public void wrongPayPasswordAndAStaleBalanceAreRefused() throws Exception {
    userWithBalance("13800000006", "110101199006061234", "6222020200123123123");
    CMMMainActivity main = withdrawPage();
    submit(main, "100", "654321");
    assertEquals("支付密码错误", toast());
    // Another withdrawal since the page loaded its balance: the backend refuses the excess.
    api("/mobile/account/withdrawApply", "userBankCardId", cardId(), "amount", "450",
        "payPassword", "123456", "productChannelId", "2");
    submit(main, "100", "123456");
    assertEquals("提现金额超过可用余额", toast());
    assertEquals(SubViewEnum.WITHDRAW, top());
    assertEquals("50.00", available());
  }

  @Test
  public void balancePageShowsTheAmountAndItsButtonsLead() throws Exception {
    signUp("13800000004", "abc123");
    CMMMainActivity main = startMain();
    push(main, SubViewEnum.AVAILABLE_AMOUNT);
    assertEquals("0.00", text(main, R.id.text_account_balance));
    click(main, R.id.btn_withdraw);
    assertEquals("没有余额可提现", toast());
    assertEquals(SubViewEnum.AVAILABLE_AMOUNT, top());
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
    userWithBalance("13800000007", "110101199007071234", "6222020200321321321");
    CMMMainActivity main = startMain();
    push(main, SubViewEnum.AVAILABLE_AMOUNT);
    assertEquals("500.00", text(main, R.id.text_account_balance));
    click(main, R.id.btn_withdraw);
    assertEquals(SubViewEnum.WITHDRAW, top());
  }
}
