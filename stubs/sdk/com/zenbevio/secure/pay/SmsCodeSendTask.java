// Stand-in for the payment SDK's SMS code send of SmsCodeDialog (com.zenbevio.secure.pay.SmsCodeSendTask): there is
// no payment server here, so no SMS goes out.
package com.zenbevio.secure.pay;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayOrder2;

final class SmsCodeSendTask extends AsyncTask<String, Void, Void> {

  SmsCodeSendTask(SmsCodeDialog dialog, Context context, PayOrder2 payInfo, BankCard card) {
  }

  @Override
  protected Void doInBackground(String... params) {
    return null;
  }
}
