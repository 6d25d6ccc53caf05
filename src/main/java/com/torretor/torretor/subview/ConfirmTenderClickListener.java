/*
 * Confirm button for BankChoiceView. With no card in selectedBank it shows a toast; otherwise it
 * stores the card under choiceBankKey and pushes the confirm-tender screen.
 */
package com.torretor.torretor.subview;

import android.view.View;

import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.util.ExtraKeys;

//确定按钮(如果未选择银行卡，弹出toast)
final class ConfirmTenderClickListener implements View.OnClickListener {
	final BankChoiceView owner;

	ConfirmTenderClickListener(BankChoiceView view) {
		owner = view;
	}

	@Override
	public void onClick(View v) {
		if (owner.selectedBank == null) {
			AppUtils.showToast(owner.activity, "请选择银行！");
		} else {
			// Stored before pushView, so the card is already in the data store when the next
			// screen is built.
			owner.getDataStore().putParam(ExtraKeys.choiceBankKey,
					owner.selectedBank);
			owner.getDataStore().pushView(SubViewEnum.CONFIRMTENDER);
		}
	}
}
