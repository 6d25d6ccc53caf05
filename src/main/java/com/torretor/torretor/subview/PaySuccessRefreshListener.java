/*
 * Left title-bar button for the pay-success sub view; unlike the confirm button, it pops only the
 * top view, going back one level.
 */
package com.torretor.torretor.subview;

import android.view.View;

final class PaySuccessRefreshListener implements View.OnClickListener
{
    final PaySuccessSubView sv;
    
    PaySuccessRefreshListener(final PaySuccessSubView sv) {
        this.sv = sv;
    }
    
    @Override
    public final void onClick(final View view) {
        this.sv.getDataStore().popView();
    }
}
