/*
 * Walks the points pages: the awards page opened from the asset grid, prize exchange, score
 * details, exchange records and both voucher views. A buyer made with 10 shows 100 points and one
 * made with 5 shows 50, against a first prize that costs 100. exchange() taps a prize row's
 * button, accepts the confirm alert and returns its question so that tests can check the wording.
 * Voucher rows are read through rows(), which renders each adapter position of a list on the
 * current page.
 */
package com.torretor.torretor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.torretor.torretor.enumtype.SubViewEnum;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Points: my awards, prizes and exchange, score details, exchange records, vouchers. */
public class PointsTest extends AppTest {

  /**
   * The fourth item of the asset grid opens My Awards, and the test fails otherwise.
   */
  private static CMMMainActivity awards() {
    CMMMainActivity main = startMain();
    tapItem(assetsGrid(main), 3);
    assertEquals(SubViewEnum.MYAWARD, top());
    return main;
  }

  /** Taps the button of the prize row at the list position, answers 确定; returns the question. */
  private static String exchange(CMMMainActivity main, int list, int position, int button) {
    AdapterView<?> prizes = (AdapterView<?>) view(main, list);
    // The row view is built fresh from the adapter instead of being taken from the list's
    // children, so a row can be used even when it is not laid out; the button click must leave an
    // alert as the latest one.
    prizes.getAdapter().getView(position, null, prizes).findViewById(button).performClick();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    // String.valueOf turns the alert message into text even when it is not a String.
    String asked = String.valueOf(shadowOf(dialog).getMessage());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    settle();
    return asked;
  }

  @Test
  public void exchangeFromTheAwardsPageLowersTheScoreAndIsRecorded() throws Exception {
    buyer("13800000011", 10);
    CMMMainActivity main = awards();
    assertEquals("100积分", text(main, R.id.award_score_text));
    // A new buyer starts with two usable vouchers.
    assertEquals("2张可用", text(main, R.id.award_djq_ticket_text));
    click(main, R.id.award_good_layout);
    assertEquals(SubViewEnum.MYGOOD, top());
    assertEquals("100", text(main, R.id.integral_exchange_score_text));
    assertEquals("兑换10元话费", text(main, R.id.exchange_name));
    // Exchanging the 100-point prize takes the score from 100 to 0, and the change shows on the
    // page.
    assertEquals("是否确认兑换10元话费?", exchange(main, R.id.exchange_list, 0, R.id.exchange_button));
    assertEquals("兑换成功，礼品将于二个工作日内发放。", toast());
    assertEquals("0", text(main, R.id.integral_exchange_score_text));

    click(main, R.id.right_tv_btn);
    assertEquals(SubViewEnum.MYINTEGRALEXCHANGELIST, top());
    List<String> records = shownTexts(current().getContentView());
    assertTrue(records.toString(), records.contains("10元话费") && records.contains("待发放"));
    main.getViewManager().popView();
    settle();
    click(main, R.id.detail_layout);
    assertEquals(SubViewEnum.GOODDETAIL, top());
    List<String> history = shownTexts(current().getContentView());
    assertTrue(history.toString(), history.contains("兑换10元话费") && history.contains("购买产品"));
    // A pull that fails leaves the list ready for the next one.
    AdapterView<?> details = (AdapterView<?>) view(main, R.id.award_detail_listview);
    // The count before the failed pull is kept; after a recharge and one more purchase, the online
    // pull must add exactly one row.
    int shown = details.getAdapter().getCount();
    offline(() -> pull(details, 640));
    recharge("100");
    buy(1, null);
    pull(details, 640);
    assertEquals(shown + 1, details.getAdapter().getCount());

    // Shown again while its reload fails, the prize list keeps its rows through the next layout.
    offline(() -> main.getViewManager().popView());
    View prizes = view(main, R.id.exchange_list);
    prizes.requestLayout();
    prizes.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    prizes.layout(0, 0, 480, 800);
    assertEquals("兑换10元话费", text(main, R.id.exchange_name));
  }

  @Test
  public void aShortScoreIsRefusedWithTheBackendsMessage() throws Exception {
    buyer("13800000012", 5);
    CMMMainActivity main = awards();
    click(main, R.id.award_good_layout);
    exchange(main, R.id.exchange_list, 0, R.id.exchange_button);
    // With 50 points against the 100 the prize costs, the backend's message names a shortfall of
    // 50 and the score stays at 50.
    assertEquals("积分不足，还差50积分", toast());
    assertEquals("50", text(main, R.id.integral_exchange_score_text));

    // The prize list that nothing pushes answers the same way.
    push(main, SubViewEnum.GOODSLIST);
    assertEquals("是否确认兑换？", exchange(main, R.id.btexchange_list, 1, R.id.btexchange_btn));
    assertEquals("积分不足，还差50积分", toast());
  }

  @Test
  public void exchangeRecordsPageOnWithoutRepeatingTheFirstPage() throws Exception {
    // Made with 110, the buyer has 1100 points, enough for the eleven 100-point exchanges made
    // through the API.
    buyer("13800000013", "11000", 110);
    for (int i = 0; i < 11; i++) {
      api("/mobile/winners/exchange", "prizeId", "1");
    }
    CMMMainActivity main = startMain();
    push(main, SubViewEnum.MYINTEGRALEXCHANGELIST);
    AdapterView<?> list = (AdapterView<?>) view(main, R.id.listView);
    tapFooter(list);
    ListAdapter adapter = (ListAdapter) list.getAdapter();
    // After the footer tap loads the next page, the count minus three non-record positions is 11,
    // so the second page added only the eleventh record and did not repeat the first ten.
    assertEquals(11, adapter.getCount() - 3);
  }

  private static List<String> rows(CMMMainActivity main, int id) {
    // The list is looked up in the current sub view's content; a list without an adapter gives an
    // empty result.
    AdapterView<?> list = (AdapterView<?>) current().getContentView().findViewById(id);
    List<String> rows = new ArrayList<String>();
    for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
      // Each row reads as price and status joined by a space, so callers match on the price
      // prefix.
      rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txt_price)).getText()
          + " " + ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txt_status)).getText());
    }
    return rows;
  }

  @Test
  public void theTwoVoucherTabsShowUsableAndUsedVouchers() throws Exception {
    buyer("13800000014", 0);
    // The code of the first usable voucher is spent on a 10-share purchase, which leaves one
    // usable voucher.
    String ticket = api("/mobile/ticket/usableDJQ", "productId", "1").getJSONObject("data")
        .getJSONArray("list").getJSONObject(0).getString("useCode");
    buy(10, ticket);
    CMMMainActivity main = awards();
    // Both award rows open the voucher view, so each pass checks the usable tab, switches to the
    // used tab and back, then pops.
    for (int row : new int[] {R.id.award_voucher_layout, R.id.award_buying_layout}) {
      click(main, row);
      assertEquals(1, rows(main, R.id.ul_list_prize_record).size());
      assertTrue(rows(main, R.id.ul_list_prize_record).get(0).startsWith("￥50 "));
      current().getContentView().findViewById(R.id.wr_win).performClick();
      settle();
      assertEquals(1, rows(main, R.id.used_coupon_list).size());
      // The used voucher is the 20 and the usable one the 50, so the first listed voucher was the
      // 20.
      assertTrue(rows(main, R.id.used_coupon_list).get(0).startsWith("￥20 "));
      assertEquals(1, rows(main, R.id.ul_list_prize_record).size());
      assertTrue(rows(main, R.id.ul_list_prize_record).get(0).startsWith("￥50 "));
      main.getViewManager().popView();
      settle();
    }
  }
}
