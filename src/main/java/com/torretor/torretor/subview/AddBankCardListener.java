/*
 * Positive button of BankChoiceView's no-card dialog; it pushes the add-bank-card screen onto the
 * owner's view stack through the shared data store.
 */
package com.torretor.torretor.subview;

import android.content.DialogInterface;

import com.torretor.torretor.enumtype.SubViewEnum;

//提示添加银行卡按钮(显示添加银行卡界面)
final class AddBankCardListener implements DialogInterface.OnClickListener {
	final BankChoiceView owner;

	AddBankCardListener(BankChoiceView view) {
		owner = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.getDataStore().pushView(SubViewEnum.ADDBANKCARD);
	}
}
