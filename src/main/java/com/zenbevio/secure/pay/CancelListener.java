/*
 * Cancel listener for PaySmsDialog: when the dialog is cancelled, it reports the same 1006
 * user-cancel result as the cancel button, without calling dismiss.
 */
package com.zenbevio.secure.pay;

import android.content.DialogInterface;

import com.zenbevio.secure.model.PayResult;

/**
 * 收到取消事件, 返回错误信息
 */
final class CancelListener
  implements DialogInterface.OnCancelListener {
  final PaySmsDialog owner;

  CancelListener(PaySmsDialog dialog) {
    this.owner = dialog;
  }

  @Override
  public final void onCancel(DialogInterface dialogInterface) {
    this.owner.payInfo.onResult(new PayResult("{'ret_code':'1006','ret_msg':'用户中途取消支付操作'}"));
  }
}
