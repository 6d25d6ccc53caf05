/*
 * Left title-bar button for the coupon list; it pops the list without touching ticketNameKey, so
 * any earlier choice is kept.
 */
package com.torretor.torretor.subview;

import android.view.View;

final class TicketRefreshListener implements View.OnClickListener
{
    final TicketSelectSubView sv;
    
    TicketRefreshListener(final TicketSelectSubView sv) {
        this.sv = sv;
    }
    
    @Override
    public final void onClick(final View view) {
        this.sv.getDataStore().popView();
    }
}
