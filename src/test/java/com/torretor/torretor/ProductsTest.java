/*
 * Exercises product browsing: the product list tab with paging and refresh, a product's detail
 * with its web pages, share, calculator and buy guard, and the pages reached only through push.
 * Product rows start at adapter position 1, so position 2 opens the second product and position 12
 * the last one once the footer has loaded the rest. The calculator runs as its own activity,
 * either started by the detail or built directly with the extras the detail would pass. Web views
 * are checked through Robolectric's shadow, by the URL or HTML data they last loaded.
 */
package com.torretor.torretor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.util.ExtraKeys;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

public class ProductsTest extends AppTest {

  @Test
  public void browseTheListAndAProductsDetail() throws Exception {
    CMMMainActivity main = startMain();
    click(main, R.id.tab_item_layout2);
    assertEquals(SubViewEnum.PRO_LIST, top());
    // Child 2 of the list is taken as the second product's row, and its texts are compared in
    // order.
    List<String> row = shownTexts(list(main).getChildAt(2));
    assertEquals(List.of("稳盈宝60天 第2期", "8.0%+0.5%", "期限60天", "2份起购，每份100.00元", "已融资45.00%",
        "已售900份"), row);
    // For a visitor, the left title button on the list leads to phone registration.
    click(main, R.id.left_button);
    assertEquals(SubViewEnum.INPUTPHONEREGISTER, top());
    click(main, R.id.tab_item_layout2);

    tapItem(list(main), 2);
    assertEquals(SubViewEnum.PRODUCTDETAIL, top());
    List<String> detail = shownTexts(view(main, R.id.view_flipper));
    // The figures agree with the row: 2 shares at 100.00 give the 200 minimum, 900 sold plus 1100
    // left make 2000 shares worth 200,000, and 900 of 2000 is the 45.00% financed.
    assertTrue(detail.toString(), detail.containsAll(List.of("稳盈宝60天 第2期", "8.0%+0.5%", "200",
        "剩余份额:1100份", "900", "200,000", "60天")));
    TextView name = (TextView) view(main, R.id.product_detail_product_name);
    // The name is cleared so that only the pull to refresh can write it back.
    name.setText("");
    pull(view(main, R.id.product_detail_scrollview), 640);
    assertEquals("稳盈宝60天 第2期", name.getText().toString());

    click(main, R.id.agreement_layout);
    assertEquals(SubViewEnum.WEBVIEW, top());
    assertTrue(shownTexts(main.getTitleBar()).contains("合同模板"));
    // The agreement and description pages load HTML data with a base URL, so their text is read
    // from that data; the left button returns to the detail.
    assertTrue(loaded(main, R.id.wv_root).contains("稳盈宝60天 第2期 合同模板"));
    click(main, R.id.left_button);
    click(main, R.id.project_desc_detail);
    assertTrue(shownTexts(main.getTitleBar()).contains("产品详情"));
    assertTrue(loaded(main, R.id.wv_root).contains("本期产品投向经审核的银行承兑汇票。"));
    click(main, R.id.left_button);
    click(main, R.id.project_desc_layout);
    assertEquals(SubViewEnum.PROJECTDESOR, top());
    // The description page loads a URL instead, for product 2 with the navigation hidden.
    assertTrue(shadowOf((WebView) view(main, R.id.proDetailwebview)).getLastLoadedUrl()
        .endsWith("productDetail?showNav=0&productId=2"));
    click(main, R.id.left_button);

    click(main, R.id.right_tv_btn);
    Activity share = startNext();
    // The WeChat button finishes the share screen with a success toast and shares the product info
    // page for product 2.
    clickExpecting(share, R.id.share_wechat, "恭喜，分享成功!");
    assertTrue(share.isFinishing());
    assertTrue(Platform.getLastShareParams().url.endsWith("/wap/product/productInfo?productId=2"));

    // Logged out, buying leads to login.
    RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0).edit()
        .putString("user_mobile", "13800001111").commit();
    // Storing another mobile under user_mobile in user_info is enough for the buy button to lead
    // to login.
    click(main, R.id.detail_buy_button);
    assertEquals(SubViewEnum.LOGIN, top());
  }

  @Test
  public void calculatorComputesBothInterests() {
    CMMMainActivity main = startMain();
    click(main, R.id.tab_item_layout2);
    // Position 3 is the 8.5%, 90-day product, whose calculator opens as CaulatorActivity.
    tapItem(list(main), 3);
    click(main, R.id.project_desc_caulator_image);
    Activity calc = startNext();
    assertTrue(calc instanceof CaulatorActivity);

    clickExpecting(calc, R.id.caculate_earnings_btn, "输入的金额不能为空！");
    type(calc, R.id.caculate_earnings_principal_input, "10000");
    click(calc, R.id.caculate_earnings_btn);
    // 8.5% for 90 days against the bank's 1.5%.
    assertEquals("209.59", text(calc, R.id.caculate_earnings_yield));
    assertEquals("36.99", text(calc, R.id.caculate_earnings_bank));
    // The yields follow 10000 × rate × 90 / 365, giving 209.589… and 36.986…, rounded to cents;
    // the multiple 5.66 is 8.5 / 1.5 = 5.666… kept to two places without rounding up.
    assertEquals("产品预期是银行收益的5.66倍", text(calc, R.id.caculate_earnings_result));
  }

  /** Another channel's product, as the detail hands it over: the calculator computes on its own. */
  @Test
  public void calculatorComputesOtherChannelsLocally() {
    // The rate is passed as a float and the period in days, the extras the detail hands over.
    Activity calc = Robolectric.buildActivity(CaulatorActivity.class, new Intent()
        .putExtra("rate", 0.085f).putExtra("product_period", 90).putExtra("product_channel_id", 1))
        .setup().get();
    // A lone decimal point is refused as an invalid amount.
    type(calc, R.id.caculate_earnings_principal_input, ".");
    clickExpecting(calc, R.id.caculate_earnings_btn, "请输入正确的金额！");
    // Eight or more digits keep their cents.
    type(calc, R.id.caculate_earnings_principal_input, "100000000");
    click(calc, R.id.caculate_earnings_btn);
    assertEquals("2118294.40", text(calc, R.id.caculate_earnings_yield));
  }

  @Test
  public void listPagesToTheEndAndRefreshes() {
    CMMMainActivity main = startMain();
    click(main, R.id.tab_item_layout2);
    ListView list = list(main);
    // Two positions are not product rows, so the first page holds ten products; the footer then
    // loads the last two and toasts that everything is loaded.
    assertEquals(10, list.getAdapter().getCount() - 2);
    tapFooter(list);
    assertEquals(12, list.getAdapter().getCount() - 2);
    assertEquals("已全部加载", toast());

    // A pull refresh goes back to the first page of ten; after paging again, the right title
    // button also reloads to ten.
    pull(list, 640);
    assertEquals(10, list.getAdapter().getCount() - 2);
    tapFooter(list);
    click(main, R.id.right_tv_btn);
    assertEquals(10, list.getAdapter().getCount() - 2);
    failedLoadsAreTriedAgain(list, 12);
  }

  @Test
  public void soldOutProductRefusesBuyingWithTheBackendsMessage() {
    CMMMainActivity main = startMain();
    click(main, R.id.tab_item_layout2);
    tapFooter(list(main));
    // Position 12 is the last product after paging, a sold-out one, so the backend's refusal
    // toasts and the detail stays on top.
    tapItem(list(main), 12);
    assertEquals("稳盈宝30天 第0期", text(main, R.id.product_detail_product_name));
    clickExpecting(main, R.id.detail_buy_button, "该产品已售罄");
    assertEquals(SubViewEnum.PRODUCTDETAIL, top());
  }

  /** The calculator waits for the detail's reply; a reply without a channel id shows; a failed pull ends. */
  @Test
  public void detailAndDescriptionWithoutTheirReplies() {
    CMMMainActivity main = startMain();
    // The product id is put in as a param before the push, because the pushed detail takes it from
    // there.
    main.getViewManager().putParam(ExtraKeys.proIdKey, "1");
    // Pushed offline, the detail never gets its reply, and the calculator tap then starts nothing
    // because it waits for that reply.
    offline(() -> push(main, SubViewEnum.PRODUCTDETAIL));
    // Clearing earlier started activities makes the null check see only what the tap starts.
    shadowOf(main).clearNextStartedActivities();
    click(main, R.id.project_desc_caulator_image);
    assertNull(shadowOf(main).getNextStartedActivity());
    main.getViewManager().popView();
    // Removing productChannelId from the first seeded product checks that a detail reply without
    // it still shows the product.
    backend.seed().getJSONArray("products").getJSONObject(0).remove("productChannelId");
    push(main, SubViewEnum.PRODUCTDETAIL);
    assertEquals("稳盈宝30天 第1期", text(main, R.id.product_detail_product_name));
    main.getViewManager().popView();

    push(main, SubViewEnum.PROJECTCONTROL);
    // A failed offline pull must not leave the refreshing label showing.
    offline(() -> pull(view(main, R.id.refreshview_container), 640));
    assertFalse(shownTexts(view(main, R.id.refreshview_container)).contains("正在刷新..."));
  }

  @Test
  public void pagesNothingPushesShowTheProductsTexts() {
    CMMMainActivity main = startMain();
    main.getViewManager().putParam(ExtraKeys.proIdKey, "1");
    // PROJECTDES, PROJECTCONTROL and PRODUCTDETAIL2 are opened only with push, each for product 1.
    push(main, SubViewEnum.PROJECTDES);
    assertTrue(shownTexts(view(main, R.id.view_flipper)).contains("票据经专业机构查验真伪，质押于托管银行。"));
    ViewGroup images = (ViewGroup) view(main, R.id.imageContainer);
    assertEquals(2, images.getChildCount());
    // The second picture loads asynchronously, so the test waits until its image view has a
    // drawable.
    waitUntil("pictures", () -> ((ImageView) images.getChildAt(1).findViewById(R.id.img)).getDrawable() != null);
    main.getViewManager().popView();
    push(main, SubViewEnum.PROJECTCONTROL);
    assertTrue(shownTexts(view(main, R.id.view_flipper)).containsAll(List.of("银行承兑汇票",
        "本期产品投向经审核的银行承兑汇票，到期由承兑银行兑付。", "以银行承兑汇票质押")));
    main.getViewManager().popView();
    push(main, SubViewEnum.PRODUCTDETAIL2);
    assertTrue(shownTexts(main.getTitleBar()).contains("详细信息"));
  }

  private static ListView list(Activity main) {
    return (ListView) view(main, R.id.product_list_view);
  }

  private static String loaded(Activity main, int id) {
    // Returns the data string of the web view's last load with a base URL, as Robolectric's shadow
    // records it.
    ShadowWebView web = shadowOf((WebView) view(main, id));
    return web.getLastLoadDataWithBaseURL().data;
  }
}
