/*
 * Forwards a dialog button click, with the same dialog and button index, to the listener given at
 * construction; AppUtils.showConfirmDialog uses it for its negative button.
 */
package com.torretor.torretor.util;

import android.content.DialogInterface;

final class NegativeClickListener implements DialogInterface.OnClickListener {

    private final DialogInterface.OnClickListener delegate;

    NegativeClickListener(DialogInterface.OnClickListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        delegate.onClick(dialog,which);
    }
}
