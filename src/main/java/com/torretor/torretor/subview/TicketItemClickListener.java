/*
 * Handles a tap on a coupon row: the tapped coupon becomes the sub view's selection, is stored
 * under ticketNameKey, and the coupon list is popped.
 */
package com.torretor.torretor.subview;

import android.view.View;
import android.widget.AdapterView;

import com.torretor.torretor.util.ExtraKeys;

final class TicketItemClickListener implements AdapterView.OnItemClickListener
{
    final TicketSelectSubView sv;
    
    TicketItemClickListener(final TicketSelectSubView sv) {
        this.sv = sv;
    }
    
    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // position indexes coupons directly, which lines up only because the coupon ListView has
        // no header views.
        this.sv.selectedCoupon = this.sv.coupons.get(position);
        this.sv.getDataStore().putParam(ExtraKeys.ticketNameKey, this.sv.selectedCoupon);
        this.sv.getDataStore().popView();
    }
}
