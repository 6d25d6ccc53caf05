// Stand-in for the payment SDK's SMS code send of BankCardSmsDialog
// (com.zenbevio.secure.pay.BankCardSendSmsTask): there is no payment server here, so no SMS goes
// out; the dialog's hint names the (masked) phone the code is for.
package com.zenbevio.secure.pay;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbevio.secure.layout.Strings;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayOrder2;

import java.util.Locale;

final class BankCardSendSmsTask extends AsyncTask<String, Void, Void> {
  final BankCardSmsDialog owner;
  private final String phone;

  BankCardSendSmsTask(BankCardSmsDialog dialog, Context context, PayOrder2 payInfo, BankCard card, String phone) {
    this.owner = dialog;
    this.phone = phone;
  }

  @Override
  protected Void doInBackground(String... params) {
    return null;
  }

  @Override
  protected void onPostExecute(Void result) {
    owner.hintView.setText(String.format(Locale.getDefault(), Strings.PHONE_HINT_FORMAT, phone));
  }
}
