/*
 * Button handler that closes one given dialog, checking isShowing first so a click on an already
 * closed dialog does nothing; MoreSubView puts it on the confirm button of its up-to-date dialog.
 */
package com.torretor.torretor.subview;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
    final MoreSubView owner;
    private final Dialog dialog;

    DialogDismissListener(MoreSubView owner, Dialog dialog) {

        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
