// Stand-in for the payment SDK's card payment layout (com.zenbevio.secure.layout.BankCardSmsLayout),
// built in code: the amount and goods (Ids.GOODS_INFO), the chosen card (Ids.CARD_INFO) in a row
// that picks another card (Ids.CARD_SELECT), the code input (Ids.SMS_INPUT) beside the send button
// (Ids.SMS_BUTTON), and the hint (Ids.SMS_HINT).
package com.zenbevio.secure.layout;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BankCardSmsLayout extends LinearLayout {

    public BankCardSmsLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = SmsLayout.dp(context, 16);
        setPadding(padding, padding, padding, padding);

        TextView goodsInfo = new TextView(context);
        goodsInfo.setId(Ids.GOODS_INFO);
        addView(goodsInfo);

        LinearLayout cardSelect = new LinearLayout(context);
        cardSelect.setId(Ids.CARD_SELECT);
        cardSelect.setOrientation(HORIZONTAL);
        cardSelect.setClickable(true);
        int rowPadding = SmsLayout.dp(context, 8);
        cardSelect.setPadding(0, rowPadding, 0, rowPadding);
        TextView cardInfo = new TextView(context);
        cardInfo.setId(Ids.CARD_INFO);
        cardSelect.addView(cardInfo, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView change = new TextView(context);
        change.setText(Strings.CARD_CHANGE);
        cardSelect.addView(change);
        addView(cardSelect);

        addView(SmsLayout.smsRow(context));

        TextView hint = new TextView(context);
        hint.setId(Ids.SMS_HINT);
        addView(hint);
    }
}
