// Shared base of the stand-ins for the payment SDK's SMS code checks (PaySmsVerifyTask,
// SmsCodeVerifyTask, BankCardVerifyTask): there is no payment server here, so it answers as the
// stand-in PayService does: not paid (ret_code 1006) unless a test called PayService.setPaid(true).
// The params are {order number, token, code, type}; the dialog is closed and the result reported
// to the payment.
package com.zenbevio.secure.pay;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.zenbevio.secure.model.PayOrder2;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.service.PayService;

abstract class SmsVerifyTask extends AsyncTask<String, Void, String> {
  private final Context context;
  private final PayOrder2 payInfo;
  private final String progressText;
  private ProgressDialog progress;

  SmsVerifyTask(Context context, PayOrder2 payInfo, String progressText) {
    this.context = context;
    this.payInfo = payInfo;
    this.progressText = progressText;
  }

  /** Closes the dialog that asked for the check. */
  abstract void dismissDialog();

  @Override
  protected void onPreExecute() {
    progress = ProgressDialog.show(context, null, progressText);
  }

  @Override
  protected String doInBackground(String... params) {
    return PayService.payResult(params[0], payInfo.getOrderInfo().amount);
  }

  @Override
  protected void onPostExecute(String result) {
    progress.dismiss();
    dismissDialog();
    payInfo.onResult(new PayResult(result));
  }
}
