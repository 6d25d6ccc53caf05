// Stand-in for the payment SDK's BankCardSmsDialog listener
// (com.zenbevio.secure.pay.BankCardDialogListener): the dialog keeps it as cancelListener and
// calls nothing on it.
package com.zenbevio.secure.pay;

final class BankCardDialogListener implements DialogListener {
  final BankCardSmsDialog owner;

  BankCardDialogListener(BankCardSmsDialog dialog) {
    this.owner = dialog;
  }
}
