// Stand-in for the payment SDK's confirm button listener of PaySmsDialog
// (com.zenbevio.secure.pay.PaySmsConfirmListener): submits the SMS code.
package com.zenbevio.secure.pay;

import android.view.View;

final class PaySmsConfirmListener implements View.OnClickListener {
  final PaySmsDialog owner;

  PaySmsConfirmListener(PaySmsDialog dialog) {
    this.owner = dialog;
  }

  @Override
  public void onClick(View view) {
    owner.submitCode();
  }
}
