// Stand-in for the payment SDK's send button listener of BankCardSmsDialog
// (com.zenbevio.secure.pay.BankCardSmsButtonListener): sends an SMS code again.
package com.zenbevio.secure.pay;

import android.view.View;

final class BankCardSmsButtonListener implements View.OnClickListener {
  final BankCardSmsDialog owner;

  BankCardSmsButtonListener(BankCardSmsDialog dialog) {
    this.owner = dialog;
  }

  @Override
  public void onClick(View view) {
    owner.resendCode();
  }
}
