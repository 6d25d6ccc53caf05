// Stand-in for the payment SDK's countdown listener of PaySmsDialog (com.zenbevio.secure.pay.PaySmsTimeTick):
// drives PaySmsDialog's send button as SmsTimeTick says.
package com.zenbevio.secure.pay;

import android.widget.Button;

final class PaySmsTimeTick extends SmsTimeTick {
  final PaySmsDialog owner;

  PaySmsTimeTick(PaySmsDialog dialog) {
    this.owner = dialog;
  }

  @Override
  Button sendButton() {
    return owner.submitButton;
  }
}
