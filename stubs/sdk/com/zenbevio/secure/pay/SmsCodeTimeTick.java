// Stand-in for the payment SDK's countdown listener of SmsCodeDialog (com.zenbevio.secure.pay.SmsCodeTimeTick):
// while the countdown runs, the send button is disabled and shows the seconds left; at the end it
// can send again.
package com.zenbevio.secure.pay;

import com.zenbevio.secure.layout.Strings;
import com.zenbevio.secure.widget.SendSmsTimeCount;

import java.util.Locale;

final class SmsCodeTimeTick implements SendSmsTimeCount.OnTimeTick {
  final SmsCodeDialog owner;

  SmsCodeTimeTick(SmsCodeDialog dialog) {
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
