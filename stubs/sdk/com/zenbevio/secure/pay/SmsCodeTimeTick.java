// Stand-in for the payment SDK's countdown listener of SmsCodeDialog (com.zenbevio.secure.pay.SmsCodeTimeTick):
// drives SmsCodeDialog's send button as SmsTimeTick says.
package com.zenbevio.secure.pay;

import android.widget.Button;

final class SmsCodeTimeTick extends SmsTimeTick {
  final SmsCodeDialog owner;

  SmsCodeTimeTick(SmsCodeDialog dialog) {
    this.owner = dialog;
  }

  @Override
  Button sendButton() {
    return owner.submitButton;
  }
}
