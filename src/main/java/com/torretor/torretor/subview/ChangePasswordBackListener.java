/*
 * Left title-bar button handler for the change-password sub view; it pops that view off the
 * navigator without sending anything.
 */
package com.torretor.torretor.subview;

import android.view.View;

final class ChangePasswordBackListener implements View.OnClickListener
{
    final ChangePasswordSubView sv;
    
    ChangePasswordBackListener(final ChangePasswordSubView sv) {
        this.sv = sv;
    }
    
    @Override
    public final void onClick(final View view) {
        this.sv.getDataStore().popView();
    }
}
