// Stand-in for the payment SDK's confirm button listener of SmsCodeDialog
// (com.zenbevio.secure.pay.SmsCodeConfirmListener): submits the SMS code.
package com.zenbevio.secure.pay;

import android.view.View;

final class SmsCodeConfirmListener implements View.OnClickListener {
  final SmsCodeDialog owner;

  SmsCodeConfirmListener(SmsCodeDialog dialog) {
    this.owner = dialog;
  }

  @Override
  public void onClick(View view) {
    owner.submitCode();
  }
}
