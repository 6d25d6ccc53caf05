// Stand-in for the payment SDK's send button listener of SmsCodeDialog
// (com.zenbevio.secure.pay.SmsCodeButtonListener): sends an SMS code again.
package com.zenbevio.secure.pay;

import android.view.View;

final class SmsCodeButtonListener implements View.OnClickListener {
  final SmsCodeDialog owner;

  SmsCodeButtonListener(SmsCodeDialog dialog) {
    this.owner = dialog;
  }

  @Override
  public void onClick(View view) {
    owner.resendCode();
  }
}
