// Stand-in for the payment SDK's close button listener of BankCardSmsDialog
// (com.zenbevio.secure.pay.BankCardCloseListener): closes the dialog and reports the user-cancel
// result 1006, as the cancel button of PaySmsDialog does.
package com.zenbevio.secure.pay;

import android.view.View;

import com.zenbevio.secure.model.PayResult;

final class BankCardCloseListener implements View.OnClickListener {
  final BankCardSmsDialog owner;

  BankCardCloseListener(BankCardSmsDialog dialog) {
    this.owner = dialog;
  }

  @Override
  public void onClick(View view) {
    owner.dismiss();
    owner.payInfo.onResult(new PayResult("{'ret_code':'1006','ret_msg':'用户中途取消支付操作'}"));
  }
}
