// Stand-in for the payment SDK's close button listener of SmsCodeDialog
// (com.zenbevio.secure.pay.SmsCodeCloseListener): closes the dialog.
package com.zenbevio.secure.pay;

import android.view.View;

final class SmsCodeCloseListener implements View.OnClickListener {
  final SmsCodeDialog owner;

  SmsCodeCloseListener(SmsCodeDialog dialog) {
    this.owner = dialog;
  }

  @Override
  public void onClick(View view) {
    owner.dismiss();
  }
}
