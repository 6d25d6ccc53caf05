package com.torretor.torretor;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.alibaba.fastjson.JSONObject;
import com.zenbevio.secure.service.PayService;

/** Base of the tests that need an account with a purchase (set up through the backend), and list taps. */
public abstract class PurchaseSetup extends AppTest {

  /** Taps the row at the list's position (header rows count), as a finger would. */
  static void tapItem(AdapterView<?> list, int position) {
    list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    settle();
  }

  /** Taps the list's last row (a list's "load more" footer). */
  static void tapFooter(AdapterView<?> list) {
    ListAdapter adapter = (ListAdapter) list.getAdapter();
    adapter.getView(adapter.getCount() - 1, null, list).performClick();
    settle();
  }

  /** Drags the view down by the distance from its top, and lets go. */
  static void pull(View view, int distance) {
    long t = SystemClock.uptimeMillis();
    int[] ys = {0, 20, distance};
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
    for (int y : ys) {
      view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
    }
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, distance, 0));
    settle();
  }

  /** Registers and logs in, verifies the name with a card, recharges and buys shares of product 1. */
  protected void buyer(String mobile, int shares) throws Exception {
    buyer(mobile, "1000", shares);
  }

  protected void buyer(String mobile, String recharge, int shares) throws Exception {
    signUp(mobile, "abc123");
    api("/mobile/account/identityVerification2", "realName", "张三", "idCardNumber", "11010119900101123X",
        "bankId", "1", "bankCardNum", "6222001234567890", "mobile", mobile, "province", "北京市",
        "city", "北京市", "branch", "北京分行", "productChannelId", "2");
    api("/mobile/account/addPayPassword", "password", "123456", "passwordAgain", "123456");
    api("/mobile/account/openProductAccount", "productChannelId", "2");
    String card = api("/mobile/userBankCard/listByChannelId", "productChannelId", "2")
        .getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("id");
    JSONObject order = JSONObject.parseObject(api("/mobile/account/rechargeRequest", "userBankCardId", card,
        "amount", recharge).getJSONObject("data").getString("param"));
    PayService.setPaid(true);
    api("/mobile/account/rechargeResult", "response",
        PayService.payResult(order.getString("no_order"), order.getString("money_order")));
    PayService.setPaid(false);
    if (shares > 0) {
      buy(shares, null);
    }
  }

  protected JSONObject buy(int shares, String ticketCode) throws Exception {
    return api("/mobile/product/buyWithTicket", "productId", "1", "share", String.valueOf(shares),
        "payPassword", "123456", "ticketCode", ticketCode == null ? "" : ticketCode);
  }
}
