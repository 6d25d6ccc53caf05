/*
 * Click handler for the bank card list's footer button, choosing between two ways of adding a
 * card.
 */
package com.torretor.torretor.subview;

import android.content.Intent;
import android.view.View;

import com.torretor.torretor.BindBankCardActivity;
import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.util.ExtraKeys;

final class BindBankCardListener implements View.OnClickListener
{
    final BankCardSelectSubView sv;
    /**
     * Set from isChooseCardNewKey in BankCardSelectSubView.initView, not from whether any card
     * exists.
     */
    private final boolean hasBankCard;
    
    BindBankCardListener(final BankCardSelectSubView sv, final boolean hasBankCard) {
        this.hasBankCard = hasBankCard;
        this.sv = sv;
    }
    
    @Override
    public final void onClick(final View view) {
        // Either open the bind-card screen, or leave this list and show the add-bank-card sub view
        if (this.hasBankCard) {
            this.sv.activity.startActivity(new Intent(this.sv.activity, BindBankCardActivity.class));
            return;
        }
        // The bank choice is cleared and this list popped before the add-card sub view is pushed,
        // so that screen starts with no bank chosen and takes the list's place rather than sitting
        // on top of it.
        this.sv.getDataStore().putParam(ExtraKeys.choiceBankKey, null);
        this.sv.getDataStore().popView();
        this.sv.getDataStore().pushView(SubViewEnum.ADDBANKCARD);
    }
}
