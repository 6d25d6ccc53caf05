// Stand-in for the payment SDK's cancel button (com.zenbevio.secure.layout.NegativeButton): a plain
// grey button.
package com.zenbevio.secure.layout;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;

public class NegativeButton extends Button {

    public NegativeButton(Context context) {
        super(context);
        setTextColor(Color.DKGRAY);
        setBackgroundColor(Color.LTGRAY);
    }
}
