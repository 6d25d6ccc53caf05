/*
 * Buy button handler for BuyOrderView. It blocks the order with a toast until the agreement box is
 * ticked, then opens PayPasswordActivity with the product id, share text and ticket code taken
 * from the owner's fields.
 */
package com.torretor.torretor.subview;

import android.content.Intent;
import android.view.View;

import com.torretor.torretor.PayPasswordActivity;
import com.torretor.torretor.util.AppUtils;

//确认购买对话框的购买按钮(响应购买按钮按下时的操作)
final class AgreementCheckListener implements View.OnClickListener {
	final BuyOrderView owner;

	AgreementCheckListener(BuyOrderView view) {
		owner = view;
	}

	@Override
	public void onClick(View v) {
		//没有选中协议，下单不成功，提示用户需选中协议
		if (!owner.agreementCheckBox.isChecked()) {
			AppUtils.showToast(owner.activity, "支付扣款协议！");
		} else {
			//若选中协议，跳到交易密码输入界面，进行交易密码输入
			Intent intent = new Intent(owner.activity, PayPasswordActivity.class);
			intent.putExtra("productId", owner.productId);
			intent.putExtra("share", owner.shareText);
			intent.putExtra("ticketCode", owner.ticketCode);
			// BuyOrderView.onActivityResult acts only on result code 100 and does not look at this
			// request code.
			owner.activity.startActivityForResult(intent,100);
		}
	}
}
