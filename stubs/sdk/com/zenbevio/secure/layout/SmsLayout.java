// Stand-in for the payment SDK's SMS check layout (com.zenbevio.secure.layout.SmsLayout), built in
// code: the hint (Ids.SMS_HINT), then the code input (Ids.SMS_INPUT) beside the send button
// (Ids.SMS_BUTTON).
package com.zenbevio.secure.layout;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.widget.InputSmsEditText;

public class SmsLayout extends LinearLayout {

    public SmsLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = dp(context, 16);
        setPadding(padding, padding, padding, padding);

        TextView hint = new TextView(context);
        hint.setId(Ids.SMS_HINT);
        addView(hint);
        addView(smsRow(context));
    }

    /** The code input and the send button, side by side. */
    static LinearLayout smsRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        InputSmsEditText input = new InputSmsEditText(context);
        input.setId(Ids.SMS_INPUT);
        row.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setId(Ids.SMS_BUTTON);
        send.setText(Strings.SMS_SEND);
        row.addView(send);
        return row;
    }

    static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
