// Stand-in for the payment SDK's send button listener of PaySmsDialog
// (com.zenbevio.secure.pay.PaySmsButtonListener): sends an SMS code again.
package com.zenbevio.secure.pay;

import android.view.View;

final class PaySmsButtonListener implements View.OnClickListener {
  final PaySmsDialog owner;

  PaySmsButtonListener(PaySmsDialog dialog) {
    this.owner = dialog;
  }

  @Override
  public void onClick(View view) {
    owner.resendCode();
  }
}
