// Stand-in for the payment SDK's countdown listener of PaySmsDialog (com.zenbevio.secure.pay.PaySmsTimeTick):
// while the countdown runs, the send button is disabled and shows the seconds left; at the end it
// can send again.
package com.zenbevio.secure.pay;

import com.zenbevio.secure.layout.Strings;
import com.zenbevio.secure.widget.SendSmsTimeCount;

import java.util.Locale;

final class PaySmsTimeTick implements SendSmsTimeCount.OnTimeTick {
  final PaySmsDialog owner;

  PaySmsTimeTick(PaySmsDialog dialog) {
    this.owner = dialog;
  }

  @Override
  public void onTick(long millisUntilFinished) {
    owner.submitButton.setEnabled(false);
    owner.submitButton.setText(String.format(Locale.getDefault(), Strings.SMS_COUNTDOWN_FORMAT, millisUntilFinished / 1000));
  }

  @Override
  public void onFinish() {
    owner.submitButton.setEnabled(true);
    owner.submitButton.setText(Strings.SMS_SEND);
  }
}
