/*
 * Drives the bank card screens through the UI, the way a user would. Each test sets up an account,
 * opens a main activity and reaches the card choice by pushing CHOOSEBANKCARD after product 1's
 * detail. It then taps, types and picks rows while asserting the top sub-view, the list rows and
 * the toasts. The bind form is filled through chooseRow, which opens a picker (CHOICELIST) and
 * taps a row that returns to the form, so each picker step must finish before the next one starts.
 * The last test instead follows the account centre into a separate activity.
 */
package com.torretor.torretor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.torretor.torretor.enumtype.SubViewEnum;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Binding more bank cards: the card choice for a purchase, BindBankCardSubView, BindBankCardActivity. */
public class BankCardTest extends AppTest {

  /** The copy of city.db that the first start (WelComeActivity) makes. */
  @Before
  public void copyCityDb() throws Exception {
    try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("city.db")) {
      // REPLACE_EXISTING lets the copy overwrite a city.db left by an earlier test; without it
      // Files.copy throws FileAlreadyExistsException on the second run.
      Files.copy(in, new File(RuntimeEnvironment.getApplication().getFilesDir(), "city.db").toPath(),
          StandardCopyOption.REPLACE_EXISTING);
    }
  }

  @Test
  public void bindsAnotherCardFromTheCardChoice() throws Exception {
    // The card bound here is listed masked to its first four and last four digits, so
    // 6222001234567890 shows as "6222********7890" in the assertion below.
    verifiedUser("13800000011", "1", "6222001234567890");
    CMMMainActivity main = cardChoice();
    click(main, R.id.tv_choice_bank);
    assertEquals(SubViewEnum.CHOICELIST, top());
    assertTrue(screen(main).toString(), screen(main).contains("工商银行(尾号为6222********7890)"));
    // The button is found by its label inside the view flipper, so changing the "绑定银行卡" text
    // breaks this lookup.
    clickButton(view(main, R.id.view_flipper), "绑定银行卡");
    assertEquals(SubViewEnum.ADDBANKCARD, top());
    assertTrue(shownTexts(view(main, R.id.title_bar)).contains("绑定银行卡"));

    // Bank index 1 is 建设银行. chooseRow taps list position 2 to reach it, and the form then shows
    // the chosen name.
    chooseRow(main, R.id.bank_layout, 1);
    assertEquals("建设银行", text(main, R.id.text_bind_bank_name));
    type(main, R.id.et_bank_card_number, "6217000099998888");
    type(main, R.id.et_reserve_phone_number, "13800000011");
    // Province index 2 gives 广东省, then city index 1 gives 深圳市. The province must come first: the
    // other test gets "请选择省份！" when the city row is tapped before one is chosen.
    chooseRow(main, R.id.province_layout, 2);
    chooseRow(main, R.id.city_layout, 1);
    assertEquals("广东省", text(main, R.id.text_province));
    assertEquals("深圳市", text(main, R.id.text_city));
    type(main, R.id.et_branch_bank_name, "深圳分行");
    // After a successful bind the page returns straight to the card choice, not to the picker
    // list.
    clickExpecting(main, R.id.btn_bind_submit, "绑卡成功！");
    assertEquals(SubViewEnum.CHOOSEBANKCARD, top());

    // Reopening the list shows the new card masked the same way: 6217000099998888 becomes
    // 6217********8888.
    click(main, R.id.tv_choice_bank);
    assertTrue(screen(main).toString(), screen(main).contains("建设银行(尾号为6217********8888)"));
    ListView list = (ListView) view(main, R.id.card_list);
    // Position 2 is the new card's row here, as the assertion below confirms. settle lets the
    // choice reach the card row before it is read.
    list.performItemClick(null, 2, 2);
    settle();
    assertEquals("建设银行(尾号为6217********8888)", text(main, R.id.tv_choice_bank));
    // With a card chosen, OK moves on to the tender confirmation instead of showing the "请选择银行！"
    // toast.
    click(main, R.id.btn_tender_ok);
    assertEquals(SubViewEnum.CONFIRMTENDER, top());
  }

  @Test
  public void bindChecksInOrderAndABoundCardIsRefused() throws Exception {
    // This number is bound already, so entering it again is refused only after every check in the
    // form has passed.
    verifiedUser("13800000012", "1", "6222001234567890");
    // The account centre seen first keeps the account (a UserInfo) among the parameters.
    CMMMainActivity main = openAccountCentre();
    cardChoice(main);
    click(main, R.id.tv_choice_bank);
    clickButton(view(main, R.id.view_flipper), "绑定银行卡");

    // Each submit shows only the first failing check, in this order: bank, card number, its
    // format, phone, its format, province, city, branch.
    clickExpecting(main, R.id.btn_bind_submit, "您未选择银行卡！");
    chooseRow(main, R.id.bank_layout, 0);
    clickExpecting(main, R.id.btn_bind_submit, "请输入银行卡号！");
    // Nine digits fails the card format; the sixteen-digit number below passes.
    type(main, R.id.et_bank_card_number, "622200123");
    clickExpecting(main, R.id.btn_bind_submit, "请输入正确的银行卡号！");
    type(main, R.id.et_bank_card_number, "6222001234567890");
    clickExpecting(main, R.id.btn_bind_submit, "请输入开户手机号！");
    // Ten digits fails the phone format, while the eleven-digit number below passes.
    type(main, R.id.et_reserve_phone_number, "1380000001");
    clickExpecting(main, R.id.btn_bind_submit, "请输入正确的开户手机号！");
    type(main, R.id.et_reserve_phone_number, "13800000012");
    clickExpecting(main, R.id.btn_bind_submit, "请选择省份！");
    clickExpecting(main, R.id.city_layout, "请选择省份！");
    chooseRow(main, R.id.province_layout, 0);
    clickExpecting(main, R.id.btn_bind_submit, "请选择城市！");
    chooseRow(main, R.id.city_layout, 0);
    clickExpecting(main, R.id.btn_bind_submit, "请输入支行信息！");
    type(main, R.id.et_branch_bank_name, "北京分行");
    // The refusal leaves the form open on ADDBANKCARD with what was typed.
    clickExpecting(main, R.id.btn_bind_submit, "该银行卡已被绑定");
    assertEquals(SubViewEnum.ADDBANKCARD, top());
  }

  @Test
  public void noCardForThePurchaseOffersBinding() throws Exception {
    // signUp binds no card, so the purchase has nothing to choose from.
    signUp("13800000013", "abc123");
    CMMMainActivity main = cardChoice();
    clickExpecting(main, R.id.btn_tender_ok, "请选择银行！");
    click(main, R.id.tv_choice_bank);
    // With no bound card, tapping the card row shows this confirm dialog instead of the list, and
    // its positive button leads to the bind form.
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("您目前没有可用的银行卡，是否要绑定银行卡？",
        shadowOf(dialog).getMessage().toString());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    settle();
    assertEquals(SubViewEnum.ADDBANKCARD, top());
  }

  @Test
  public void accountCentreOpensBindBankCardActivityWithTheCard() throws Exception {
    verifiedUser("13800000014", "1", "6222001234567890");
    CMMMainActivity main = openAccountCentre();
    click(main, R.id.accountview_account_bindcard);
    // Unlike the sub-views above, this row starts a separate activity, which startNext returns.
    Activity bind = startNext();
    assertEquals(BindBankCardActivity.class, bind.getClass());
    List<String> shown = shownTexts(bind.getWindow().getDecorView());
    // The activity shows the bank name and "尾号为" with the last four digits: 7890 for
    // 6222001234567890.
    assertTrue(shown.toString(),
        shown.contains("我的银行卡") && shown.contains("工商银行") && shown.contains("尾号为7890"));
    click(bind, R.id.left_button);
    assertTrue(bind.isFinishing());
  }

  /**
   * Product 1's detail, then the card choice that the amount page opens for a product sold by
   * amount (none in the seed is, so it is pushed as the amount page would).
   */
  private static CMMMainActivity cardChoice() {
    // Starts a fresh main activity; the overload below works on one that is already open.
    return cardChoice(startMain());
  }

  private static CMMMainActivity cardChoice(CMMMainActivity main) {
    PurchaseTest.detail(main);
    // The push stacks CHOOSEBANKCARD over the detail, so popping it returns to the detail.
    push(main, SubViewEnum.CHOOSEBANKCARD);
    return main;
  }

  /** Opens a picker row of the bind form and taps the list's row (after its search header). */
  private static void chooseRow(CMMMainActivity main, int row, int index) {
    click(main, row);
    assertEquals(SubViewEnum.CHOICELIST, top());
    ListView list = (ListView) view(main, R.id.card_list);
    // index 0 taps position 1 and index 2 taps position 3, skipping the header at position 0.
    list.performItemClick(null, index + 1, index + 1);
    settle();
  }

  private static List<String> screen(CMMMainActivity main) {
    ListView list = (ListView) view(main, R.id.card_list);
    List<String> texts = new java.util.ArrayList<String>();
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      Object item = list.getAdapter().getItem(i);
      // Items that are null are skipped, so the result holds only rows that carry data.
      if (item != null) {
        texts.add(item.toString());
      }
    }
    return texts;
  }
}
