/*
 * Exercises the recharge page for a user who already holds a verified card, along the two routes
 * the card's bank decides. Bank 1 goes through the payment SDK and ends in an alert showing the
 * status; bank 4 starts WebViewActivity for a result. PayService.setPaid(true) changes the SDK's
 * answer from not paid (1006) to paid (0000), and available() shows whether the balance moved. The
 * records test fills the backend with twelve requests through api() to check paging, pull-down
 * reload and the way back.
 */
package com.torretor.torretor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.webservice.ApiClient;
import com.zenbevio.secure.service.PayService;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

public class RechargeTest extends AppTest {

  /**
   * Set-up: a user with a verified identity and a card of the given bank (1: SDK, 4: WAP); then the
   * user's way in: the assets tab, then the grid's recharge item.
   */
  private CMMMainActivity rechargePage(String bankId) throws Exception {
    // The card number's last four digits, 3445, are the tail the recharge page shows.
    verifiedUser("13800000001", bankId, "6222020200112233445");
    CMMMainActivity main = startMain();
    // Item 4 of the assets grid is the recharge entry.
    tapItem(assetsGrid(main), 4);
    assertEquals(SubViewEnum.RECHARGE, top());
    return main;
  }

  /** The message of the SDK result's alert, once RechargeResultHandler has shown it. */
  private static String payAlert() {
    // The alert appears only after the pay result comes back, so the test polls until one exists
    // before reading its message view.
    waitUntil("the pay result", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
    Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
  }

  private static String pay(CMMMainActivity main, String amount) {
    type(main, R.id.input_amount, amount);
    click(main, R.id.button_recharge);
    return payAlert();
  }

  @Test
  public void rechargeEndsInTheStandInsNotPaid() throws Exception {
    CMMMainActivity main = rechargePage("1");
    assertTrue(shownTexts(main.getWindow().getDecorView()).contains("工商银行 尾号为3445"));
    // Without setPaid the SDK answers 1006, not paid; the page stays open and the balance is
    // untouched.
    assertEquals("未支付，交易状态码:1006", pay(main, "100"));
    settle();
    assertEquals(SubViewEnum.RECHARGE, top());
    assertEquals("0.00", available());
  }

  @Test
  public void paidRechargeCreditsTheBalance() throws Exception {
    // Makes this test's payment succeed; it has to be set before the page starts the payment.
    PayService.setPaid(true);
    CMMMainActivity main = rechargePage("1");
    assertEquals("支付成功，交易状态码：0000", pay(main, "100"));
    // After the alert, the recharge is confirmed with a toast, and the page returns to my assets
    // with 100.00 credited.
    waitUntil("the recharge result", () -> "充值成功".equals(toast()));
    assertEquals(SubViewEnum.MYASSETS, top());
    assertEquals("100.00", available());
  }

  @Test
  public void amountsBelowFiftyOrNotNumbersAreRefused() throws Exception {
    CMMMainActivity main = rechargePage("1");
    // Each amount fails a different check: empty, not a number, and just below the minimum of 50.
    String[][] cases = {{"", "请输入充值金额"}, {"abc", "请输入数字"}, {"49.99", "充值金额必须大于等于50"}};
    for (String[] c : cases) {
      type(main, R.id.input_amount, c[0]);
      clickExpecting(main, R.id.button_recharge, c[1]);
    }
    // None of the refused amounts reached the server, so the record list is empty.
    assertEquals(0, api("/mobile/account/listRechargeRecord", "pageNow", "1")
        .getJSONObject("data").getJSONArray("list").size());
  }

  @Test
  public void wapRouteOpensThePageAndItsResultClosesTheRechargePage() throws Exception {
    CMMMainActivity main = rechargePage("4");
    type(main, R.id.input_amount, "60");
    click(main, R.id.button_recharge);
    // Bank 4 leaves the app: the page starts an activity for result with request code 101 and
    // passes the payment URL in the url extra.
    ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
    assertEquals(101, started.requestCode);
    Activity web = Robolectric.buildActivity(WebViewActivity.class, started.intent).setup().get();
    String url = started.intent.getStringExtra("url");
    WebView webView = (WebView) view(web, R.id.web_view);
    assertEquals(url, shadowOf(webView).getLastLoadedUrl());

    // The user follows the page's link back to the shop: the page client closes with "Y".
    String page = EntityUtils.toString(ApiClient.execute(new HttpGet(url)).getEntity(), "UTF-8");
    Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
    assertTrue(link.find());
    // Handing that link to the page's client has the same effect as the user's tap.
    shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link.group(1));
    assertTrue(web.isFinishing());
    Intent result = shadowOf(web).getResultIntent();
    assertEquals("Y", result.getStringExtra("result"));
    // Delivering the Y result back to main closes the recharge page; 0.00 shows that this route
    // credits nothing on its own.
    shadowOf(main).receiveResult(started.intent, shadowOf(web).getResultCode(), result);
    settle();
    assertEquals(SubViewEnum.MYASSETS, top());
    assertEquals("0.00", available());

    // The page's back button closes it without a result.
    Activity again = Robolectric.buildActivity(WebViewActivity.class, started.intent).setup().get();
    click(again, R.id.left_button);
    assertTrue(again.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
  }

  @Test
  public void recordsPageRefreshAndGoBack() throws Exception {
    CMMMainActivity main = rechargePage("1");
    // The first card of product channel 2, used to post recharge requests straight to the backend.
    String card = api("/mobile/userBankCard/listByChannelId", "productChannelId", "2")
        .getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("id");
    // Twelve requests for 50 to 61, two more than one page of ten; row 0 later shows 61.00, the
    // last one posted.
    for (int i = 0; i < 12; i++) {
      api("/mobile/account/rechargeRequest", "userBankCardId", card, "amount", String.valueOf(50 + i),
          "productChannelId", "2");
    }
    click(main, R.id.right_tv_btn);
    assertEquals(SubViewEnum.RECHARGE_LIST, top());
    ListView list = (ListView) view(main, R.id.listview_recharge);
    HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
    // The list wraps its adapter for the header and footer, so row counts come from the wrapped
    // adapter.
    assertEquals(10, adapter.getWrappedAdapter().getCount());
    View row = adapter.getWrappedAdapter().getView(0, null, list);
    assertEquals("61.00", ((TextView) row.findViewById(R.id.lblrechargeamount)).getText().toString());
    assertEquals("未支付", ((TextView) row.findViewById(R.id.lblrechargestate)).getText().toString());

    // Pull-up (a tap on the footer) appends the next page.
    tapFooter(list);
    // The second page adds the remaining 2 rows, 10 + 2 = 12, and the short page brings the
    // all-loaded toast.
    assertEquals(12, adapter.getWrappedAdapter().getCount());
    assertEquals("已全部加载", toast());

    // Pull-down reloads the first page.
    pull(list, 600);
    assertEquals(10, adapter.getWrappedAdapter().getCount());
    // 12 is the full number of records, passed to the shared check for retried loads.
    failedLoadsAreTriedAgain(list, 12);

    click(main, R.id.left_button);
    assertEquals(SubViewEnum.RECHARGE, top());
    click(main, R.id.left_button);
    assertEquals(SubViewEnum.MYASSETS, top());
  }
}
