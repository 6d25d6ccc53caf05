/*
 * Handler for the confirm button on the pay-success sub view; it pops the navigator back to its
 * root view rather than up one level.
 */
package com.torretor.torretor.subview;

import android.view.View;

final class PaySuccessBackListener implements View.OnClickListener
{
    final PaySuccessSubView sv;
    
    PaySuccessBackListener(final PaySuccessSubView sv) {
        this.sv = sv;
    }
    
    @Override
    public final void onClick(final View view) {
        this.sv.getDataStore().popToRoot();
    }
}
