// Stand-in for the payment SDK's cancel listener of BankCardSmsDialog
// (com.zenbevio.secure.pay.BankCardCancelListener): a cancelled dialog reports the user-cancel
// result 1006, as CancelListener does for PaySmsDialog.
package com.zenbevio.secure.pay;

import android.content.DialogInterface;

import com.zenbevio.secure.model.PayResult;

final class BankCardCancelListener implements DialogInterface.OnCancelListener {
  final BankCardSmsDialog owner;

  BankCardCancelListener(BankCardSmsDialog dialog) {
    this.owner = dialog;
  }

  @Override
  public void onCancel(DialogInterface dialogInterface) {
    owner.payInfo.onResult(new PayResult("{'ret_code':'1006','ret_msg':'用户中途取消支付操作'}"));
  }
}
