/*
 * Drives the assets tab and the pages it opens against the backend replacement. Each test first
 * makes a user through AppTest's api helpers, then starts the main screen. Expected sums follow
 * from the purchases: each share bought costs 100, so buyer's 1000 less 5 shares leaves 500. Each
 * list holds two rows beyond its records, a header at position 0 and the load-more footer last, so
 * getCount() - 2 is the record count. A page holds 10 records.
 */
package com.torretor.torretor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torretor.torretor.enumtype.SubViewEnum;

import java.util.List;

import org.junit.Test;

/** My assets, the account centre, deal records, invest records and product accounts. */
public class AssetsTest extends AppTest {

  @Test
  public void assetsTabShowsTheAccountAndAPullRefreshesIt() throws Exception {
    // 5 shares at 100 leave 500 of the 1000 recharge withdrawable. Total assets stays 1,000.00.
    buyer("13800000001", 5);
    CMMMainActivity main = startMain();
    assetsGrid(main);
    assertEquals("1,000.00", text(main, R.id.total_assets));
    assertEquals("500.00", text(main, R.id.withdrawable_earnings));
    assertEquals("0.12", text(main, R.id.today_earnings));
    assertTrue(view(main, R.id.earnings_layout).isShown());

    // The two extra shares cost 200, and only the pull's reload brings the withdrawable sum down
    // to 300 on screen.
    buy(2, null);
    pull(view(main, R.id.refresh_view), 400);
    assertEquals("300.00", text(main, R.id.withdrawable_earnings));
    assertEquals("0.17", text(main, R.id.today_earnings));
  }

  @Test
  public void gridSendsAnUnverifiedUserToTheRealNameCheck() throws Exception {
    signUp("13800000002", "abc123");
    CMMMainActivity main = startMain();
    AdapterView<?> grid = assetsGrid(main);
    // For a user without a verified real name, tiles 1, 2, 4 and 5 each lead to the identity
    // check. That page is popped after each tap, so every tap starts from the tab. Tile 3 (awards)
    // opens without the check.
    for (int item : new int[] {1, 2, 4, 5}) {
      tapItem(grid, item);
      assertEquals(SubViewEnum.IDENTITYCONFIRM, top());
      main.getViewManager().popView();
      settle();
    }
    tapItem(grid, 3);
    assertEquals(SubViewEnum.MYAWARD, top());
  }

  @Test
  public void gridOpensTheVerifiedUsersPages() throws Exception {
    buyer("13800000003", 5);
    CMMMainActivity main = startMain();
    AdapterView<?> grid = assetsGrid(main);
    tapItem(grid, 0);
    assertEquals(SubViewEnum.ACOUNTCENTER, top());
    List<String> shown = shownTexts(current().getContentView());
    assertTrue(shown.toString(), shown.contains("张三") && shown.contains("修改交易密码"));
    assertTrue(shownTexts(view(main, R.id.integral)).contains("50"));
    clickExpecting(main, R.id.accountview_identity, "您已经进行了身份认证！");
    click(main, R.id.integral);
    assertEquals(SubViewEnum.MYGOOD, top());
    // Returning to the root shows the assets tab again, so the same grid can be tapped.
    main.getViewManager().popToRoot();
    settle();

    tapItem(grid, 2);
    assertEquals(SubViewEnum.INVEST_RECORD, top());
    String url = shadowOf((WebView) view(main, R.id.mWebView)).getLastLoadedUrl();
    assertEquals("http://www.app-host.example/mobile//mycurrPlan?showNav=0", url);
    // The web view's cookie store must carry the session that the app's client got at sign-up.
    assertTrue(CookieManager.getInstance().getCookie(url).startsWith("JSESSIONID="));
  }

  @Test
  public void dealRecordsPageOnAndColourByKind() throws Exception {
    buyer("13800000004", "2000", 0);
    // The recharge and 11 purchases make 12 records: one page of 10, then the footer tap brings
    // the last 2.
    for (int i = 0; i < 11; i++) {
      buy(1, null);
    }
    CMMMainActivity main = startMain();
    tapItem(assetsGrid(main), 1);
    assertEquals(SubViewEnum.DEALRECORD, top());
    assertEquals("900.00", text(main, R.id.total_money_detail));
    AdapterView<?> list = (AdapterView<?>) view(main, R.id.moneydetail_list);
    assertEquals(10, list.getAdapter().getCount() - 2);
    tapFooter(list);
    assertEquals(12, list.getAdapter().getCount() - 2);
    View purchase = list.getAdapter().getView(1, null, list);
    // Newest first: position 1 is the latest purchase and position 12 is the first record, the
    // recharge.
    View recharge = list.getAdapter().getView(12, null, list);
    assertEquals("-100.00元", ((TextView) purchase.findViewById(R.id.txt_money_amount)).getText());
    assertEquals("+2000.00元", ((TextView) recharge.findViewById(R.id.txt_money_amount)).getText());
    assertEquals(main.getResources().getColor(R.color.award),
        ((TextView) purchase.findViewById(R.id.txt_money_amount)).getCurrentTextColor());
    assertEquals(main.getResources().getColor(R.color.red),
        ((TextView) recharge.findViewById(R.id.txt_money_amount)).getCurrentTextColor());

    // A 12th purchase, then a pull: paging restarts at one page of 10, and the total falls to 2000
    // - 1200 = 800.
    buy(1, null);
    pull(list, 500);
    assertEquals(10, list.getAdapter().getCount() - 2);
    assertEquals("800.00", text(main, R.id.total_money_detail));
    // 13 records now: 12 purchases and the recharge.
    failedLoadsAreTriedAgain(list, 13);
  }

  @Test
  public void investListPagesOn() throws Exception {
    buyer("13800000006", "10000", 0);
    // 2 shares of each of products 1 to 11 give 11 entries: 10 on the first page, 1 left for
    // load-more.
    for (int id = 1; id <= 11; id++) {
      api("/mobile/product/buyWithTicket", "productId", String.valueOf(id), "share", "2",
          "payPassword", "123456", "ticketCode", "");
    }
    CMMMainActivity main = startMain();
    push(main, SubViewEnum.INVEST_LIST);
    AdapterView<?> list = (AdapterView<?>) view(main, R.id.listview);
    assertEquals(10, list.getAdapter().getCount() - 2);
    failedLoadsAreTriedAgain(list, 11);
  }

  @Test
  public void investListLeadsToTheProductAccountAndItsContract() throws Exception {
    buyer("13800000005", 5);
    CMMMainActivity main = startMain();
    push(main, SubViewEnum.INVEST_LIST);
    AdapterView<?> list = (AdapterView<?>) view(main, R.id.listview);
    assertEquals("稳盈宝30天 第1期", text(main, R.id.main_title));
    tapItem(list, 1);
    assertEquals(SubViewEnum.TRANSATIONRECORDS, top());
    assertEquals("500.00", text(main, R.id.tv_product_account_totalbuyamount));
    // The card number shows only its first and last four digits.
    assertEquals("6222********7890", text(main, R.id.tv_subaccount_item_subtfile));
    ((ViewGroup) view(main, R.id.lv_subaccount_container)).getChildAt(0).performClick();
    settle();
    // A click on the first sub-account row opened the purchase contract as a web view page.
    assertEquals(SubViewEnum.WEBVIEW, top());
    assertEquals("购买合同", current().getTitle());
    main.getViewManager().popView();
    settle();
    // Back from the product account leads to that product's detail page.
    click(main, R.id.btn_product_account_back);
    assertEquals(SubViewEnum.PRODUCTDETAIL, top());
    main.getViewManager().popToRoot();
    settle();
    push(main, SubViewEnum.TENDERRECODERLIST);
    assertEquals("交易记录", current().getTitle());
  }
}
