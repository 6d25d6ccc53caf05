// Stand-in for the payment SDK's SMS code input (com.zenbevio.secure.widget.InputSmsEditText): a
// number field whose hint names the card and the amount the code is for.
package com.zenbevio.secure.widget;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import com.zenbevio.secure.layout.Strings;

import java.util.Locale;

public class InputSmsEditText extends EditText {

    public InputSmsEditText(Context context) {
        super(context);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setSingleLine(true);
    }

    public void updateSmsInfo(String cardNo, String amount) {
        setHint(String.format(Locale.getDefault(), Strings.SMS_INPUT_HINT_FORMAT, cardNo, amount));
    }
}
