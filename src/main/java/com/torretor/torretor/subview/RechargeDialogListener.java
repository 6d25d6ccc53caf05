/*
 * Positive-button handler of PurchaseView's insufficient-balance dialog; it pushes the recharge
 * sub-view so the user can add funds.
 */
package com.torretor.torretor.subview;

import android.content.DialogInterface;

import com.torretor.torretor.enumtype.SubViewEnum;

final class RechargeDialogListener implements
		android.content.DialogInterface.OnClickListener {

	final PurchaseView owner;

	RechargeDialogListener(PurchaseView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.getDataStore().pushView(SubViewEnum.RECHARGE);
	}

}
