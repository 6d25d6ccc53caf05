/*
 * Tests the message centre from two entries, both of which push MESSAGECENTER: the More tab's row
 * and the message icon on My assets. Rows are read from the list adapter, and tapping one opens
 * its detail. A refresh is pulled while offline and then again online.
 */
package com.torretor.torretor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.model.LabelledRecord;

import org.junit.Test;

/** The message centre and a message's detail. */
public class MessagesTest extends AppTest {

  @Test
  public void messagesListWithTimeAndContentAndATapOpensTheDetail() throws Exception {
    signUp("13800000021", "abc123");
    CMMMainActivity main = startMain();
    click(main, R.id.tab_item_layout4);
    click(main, R.id.message_layout);
    assertEquals(SubViewEnum.MESSAGECENTER, top());
    AdapterView<?> list = (AdapterView<?>) view(main, R.id.fragment_message_listview);
    // Row 1 holds the newest message, the welcome note that signUp produces.
    View row = list.getAdapter().getView(1, null, list);
    String time = ((TextView) row.findViewById(R.id.message_item_date)).getText().toString();
    assertEquals("注册成功，新手代金券已发放到您的账户。",
        ((TextView) row.findViewById(R.id.message_item_title)).getText().toString());
    assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    // The adapter's count, less two, is four messages.
    assertEquals(4, list.getAdapter().getCount() - 2);

    tapItem(list, 1);
    assertEquals(SubViewEnum.MESSAGEDETAIL, top());
    assertEquals("注册成功，新手代金券已发放到您的账户。", text(main, R.id.messages_detail_content));
    assertEquals(time, text(main, R.id.messages_detail_time));
  }

  @Test
  public void theAssetsMessageIconOpensTheMessagesOfTheAccountsActivity() throws Exception {
    buyer("13800000022", 5);
    CMMMainActivity main = startMain();
    click(main, R.id.tab_item_layout3);
    click(main, R.id.right_tv_btn);
    assertEquals(SubViewEnum.MESSAGECENTER, top());
    assertTrue(shownTexts(current().getContentView()).contains("您已成功购买稳盈宝30天 第1期5份，支付500.00元。"));
    // A pull that fails leaves the list ready for the next one.
    AdapterView<?> list = (AdapterView<?>) view(main, R.id.fragment_message_listview);
    // The pull made while offline fails. The purchase and pull below show the list still
    // refreshes, with the new purchase at row 1: 1 share at 100.00, against the earlier 5 at
    // 500.00.
    offline(() -> pull(list, 640));
    buy(1, null);
    pull(list, 640);
    assertEquals("您已成功购买稳盈宝30天 第1期1份，支付100.00元。",
        ((LabelledRecord) list.getAdapter().getItem(1)).messageContent);
  }
}
