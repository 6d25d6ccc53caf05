/*
 * Left title-bar button for the purchase-failed sub view; it returns the navigator to its root
 * view instead of popping one level.
 */
package com.torretor.torretor.subview;

import android.view.View;

final class PurchaseFailedBackListener implements View.OnClickListener
{
    final PurchaseFailedSubView sv;
    
    PurchaseFailedBackListener(final PurchaseFailedSubView sv) {
        this.sv = sv;
    }
    
    @Override
    public final void onClick(final View view) {
        this.sv.getDataStore().popToRoot();
    }
}
