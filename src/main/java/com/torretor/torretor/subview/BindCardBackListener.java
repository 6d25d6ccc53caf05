/*
 * Left-button handler for BindBankCardSubView; each tap asks the owner's data store to pop the
 * current view.
 */
package com.torretor.torretor.subview;

import android.view.View;
import android.view.View.OnClickListener;

final class BindCardBackListener implements OnClickListener {
    final BindBankCardSubView owner;

    BindCardBackListener(BindBankCardSubView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.getDataStore().popView();
    }
}
