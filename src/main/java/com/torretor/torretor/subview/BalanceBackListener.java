/*
 * Left-button handler for BindBankCardSubView's sibling screen, BalanceSubView; each tap pops the
 * current view from the owner's data store.
 */
package com.torretor.torretor.subview;

import android.view.View;
import android.view.View.OnClickListener;

final class BalanceBackListener implements OnClickListener {
    final BalanceSubView owner;

    BalanceBackListener(BalanceSubView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.getDataStore().popView();
    }
}
