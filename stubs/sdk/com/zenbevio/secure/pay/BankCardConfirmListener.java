// Stand-in for the payment SDK's confirm button listener of BankCardSmsDialog
// (com.zenbevio.secure.pay.BankCardConfirmListener): submits the SMS code.
package com.zenbevio.secure.pay;

import android.view.View;

final class BankCardConfirmListener implements View.OnClickListener {
  final BankCardSmsDialog owner;

  BankCardConfirmListener(BankCardSmsDialog dialog) {
    this.owner = dialog;
  }

  @Override
  public void onClick(View view) {
    owner.submitCode();
  }
}
