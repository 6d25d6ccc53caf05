/*
 * Dialog button handler that only dismisses the dialog it was clicked in; MoreSubView uses it as
 * the cancel button of the WeChat prompt.
 */
package com.torretor.torretor.subview;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final MoreSubView owner;

    CancelClickListener(MoreSubView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogW, int which) {
        dialogW.dismiss();
    }
}
