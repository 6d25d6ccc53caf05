/*
 * Cancel button handler for PaySmsDialog: dismisses the dialog first, then reports a user-cancel
 * result with code 1006 to the order's onResult.
 */
package com.zenbevio.secure.pay;

import android.view.View;

import com.zenbevio.secure.model.PayResult;

/**
 * 点击取消按钮: 关闭验证页, 并返回错误信息
 */
final class CancelClickListener implements View.OnClickListener {
  final PaySmsDialog owner;

  CancelClickListener(PaySmsDialog dialog) {
    this.owner = dialog;
  }

  @Override
  public final void onClick(View view) {
    this.owner.dismiss();
    this.owner.payInfo.onResult(new PayResult("{'ret_code':'1006','ret_msg':'用户中途取消支付操作'}"));
  }
}
