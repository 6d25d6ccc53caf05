// Stand-in for the payment SDK's SMS code check of PaySmsDialog (com.zenbevio.secure.pay.PaySmsVerifyTask):
// answers as SmsVerifyTask says (not paid unless a test set PayService paid), then closes PaySmsDialog.
package com.zenbevio.secure.pay;

import android.content.Context;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayOrder2;

final class PaySmsVerifyTask extends SmsVerifyTask {
  final PaySmsDialog owner;

  PaySmsVerifyTask(PaySmsDialog dialog, Context context, PayOrder2 payInfo, BankCard card, String progressText) {
    super(context, payInfo, progressText);
    this.owner = dialog;
  }

  @Override
  void dismissDialog() {
    owner.dismiss();
  }
}
