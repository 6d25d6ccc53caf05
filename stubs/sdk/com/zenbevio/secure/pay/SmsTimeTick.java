// Shared base of the stand-ins for the payment SDK's countdown listeners (PaySmsTimeTick,
// SmsCodeTimeTick, BankCardTimeTick): while the countdown runs, the dialog's send button is
// disabled and shows the seconds left; at the end it can send again.
package com.zenbevio.secure.pay;

import android.widget.Button;

import com.zenbevio.secure.layout.Strings;
import com.zenbevio.secure.widget.SendSmsTimeCount;

import java.util.Locale;

abstract class SmsTimeTick implements SendSmsTimeCount.OnTimeTick {

  /** The dialog's send button (set when the dialog is built, after this listener). */
  abstract Button sendButton();

  @Override
  public void onTick(long millisUntilFinished) {
    sendButton().setEnabled(false);
    sendButton().setText(String.format(Locale.getDefault(), Strings.SMS_COUNTDOWN_FORMAT, millisUntilFinished / 1000));
  }

  @Override
  public void onFinish() {
    sendButton().setEnabled(true);
    sendButton().setText(Strings.SMS_SEND);
  }
}
