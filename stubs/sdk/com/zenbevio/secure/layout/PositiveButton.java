// Stand-in for the payment SDK's confirm button (com.zenbevio.secure.layout.PositiveButton): a
// plain button in the SDK's accent colour.
package com.zenbevio.secure.layout;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;

public class PositiveButton extends Button {

    public PositiveButton(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.parseColor("#fe5000"));
    }
}
