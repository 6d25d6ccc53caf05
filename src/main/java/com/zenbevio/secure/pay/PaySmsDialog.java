/*
 * SMS verification dialog for paying with one given card. The dialog is built on the first show(),
 * which also fetches countdown 3 and sends a code only when that countdown has finished, so
 * reopening while it runs does not resend. Both the cancel button and a dialog cancel report a
 * user-cancel result. The confirm and send listeners are given this dialog.
 */
package com.zenbevio.secure.pay;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenbevio.secure.layout.Ids;
import com.zenbevio.secure.layout.NegativeButton;
import com.zenbevio.secure.layout.PositiveButton;
import com.zenbevio.secure.layout.SmsLayout;
import com.zenbevio.secure.layout.Strings;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayOrder2;
import com.zenbevio.secure.util.Utils;
import com.zenbevio.secure.widget.InputSmsEditText;
import com.zenbevio.secure.widget.SendSmsTimeCount;

import java.util.Locale;

public class PaySmsDialog {
  private String orderNo;
  private String token;
  /**
   * Fourth argument of every send task; setSmsCodeType changes it for the next send.
   */
  String smsCodeType = "0";
  private Context context = null;
  private SecureDialog dialog = null;
  private TextView hintView;
  private InputSmsEditText smsInput;
  BankCard selectedCard;
  PayOrder2 payInfo;
  Button submitButton;
  PaySmsDialog owner = null;
  PayParaTask smsType;
  private SendSmsTimeCount timeCount;
  SendSmsTimeCount.OnTimeTick timeTickListener = new PaySmsTimeTick(this);

  public PaySmsDialog(Context context, PayOrder2 payInfo, BankCard card, String orderNo, String token) {
    this.context = context;
    this.payInfo = payInfo;
    selectedCard = card;
    // A null or empty orderNo falls back to the bind info's order number, which must then be
    // present.
    if (!TextUtils.isEmpty(orderNo))
      this.orderNo = orderNo;
    else {
      this.orderNo = this.payInfo.getBindInfo().orderNo;
    }
    this.token = token;
  }

  private void buildDialog() {
    dialog = new SecureDialog(context);
    View layout = new SmsLayout(context);
    smsInput = ((InputSmsEditText)layout.findViewById(Ids.SMS_INPUT));
    smsInput.updateSmsInfo(Utils.formatCardNo(selectedCard.cardNo), payInfo.getOrderInfo().amount);
    submitButton = ((Button)layout.findViewById(Ids.SMS_BUTTON));
    hintView = ((TextView)layout.findViewById(Ids.SMS_HINT));

    String phone = selectedCard.phone;
    // 手机号中间四位以*号遮盖
    if (phone.length() >= 11) {
      // E.g. 13812345678 becomes 138****5678; numbers shorter than 11 digits are shown unmasked.
      phone = new StringBuilder(String.valueOf(phone.substring(0, 3))).append("****").append(phone.substring(7)).toString();
    }
    String hint = String.format(Locale.getDefault(), Strings.PHONE_HINT_FORMAT, phone);
    hintView.setText(hint);

    dialog.addButton(new CancelClickListener(this), Strings.CANCEL, new NegativeButton(context));
    dialog.addButton(new PaySmsConfirmListener(this), Strings.CONFIRM, new PositiveButton(context));
    submitButton.setOnClickListener(new PaySmsButtonListener(this));

    dialog.initButtons();
    dialog.setTitleText(Strings.SMS_TITLE);
    // No icon and no close-button listener for this dialog.
    dialog.setIcon(0);
    dialog.setCloseButton(0, null);

    dialog.setBody(layout);
    dialog.setOnCancelListener(new CancelListener(this));
  }

  final void submitCode()
  {
    // Whitespace-only input counts as empty and only shows a toast.
    String code = smsInput.getText().toString().trim();
    if (TextUtils.isEmpty(code))
      Utils.showToast(context, Strings.SMS_CODE_EMPTY, 0);
    else
      new PaySmsVerifyTask(this, context, payInfo, Utils.prepareCard(selectedCard, payInfo), Strings.VERIFY_PROGRESS).execute(new String[] { orderNo, token, code, "0" });
  }

  final void resendCode()
  {
    PaySmsSendTask task = new PaySmsSendTask(this, context, payInfo, Utils.prepareCard(selectedCard, payInfo));
    task.execute(new String[] { orderNo, token, "", smsCodeType });
    // The countdown starts as soon as the task is launched, so repeated sends are paced by it
    // rather than by the reply.
    timeCount.start();
  }

  public void show() {
    if (dialog == null) {
      buildDialog();
    }
    timeCount = SendSmsTimeCount.getTimeCount(3);
    timeCount.setTimeTickListener(timeTickListener);
    // resendCode uses timeCount, so it must be assigned above before this check.
    if (timeCount.isFinish()) {
      resendCode();
    }
    dialog.show();
  }

  public void setSmsCodeType(String smsCodeType) {
    this.smsCodeType = smsCodeType;
  }

  public void dismiss() {
    Utils.dismiss(dialog);
    // timeCount is null if show() was never called.
    if (timeCount != null)
      timeCount.finish();
  }

  public boolean isShowing()
  {
    return dialog != null ? dialog.isShowing() : false;
  }
}
