// Stand-in for the payment SDK's countdown listener of BankCardSmsDialog (com.zenbevio.secure.pay.BankCardTimeTick):
// drives BankCardSmsDialog's send button as SmsTimeTick says.
package com.zenbevio.secure.pay;

import android.widget.Button;

final class BankCardTimeTick extends SmsTimeTick {
  final BankCardSmsDialog owner;

  BankCardTimeTick(BankCardSmsDialog dialog) {
    this.owner = dialog;
  }

  @Override
  Button sendButton() {
    return owner.submitButton;
  }
}
