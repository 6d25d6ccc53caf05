/*
 * SMS verification dialog like PaySmsDialog, but with only a confirm button, a close button
 * handled by SmsCodeCloseListener, and no cancel listener. It is built on the first show(), which
 * asks SendSmsTimeCount for the same key 3 and sends a code only when that countdown has finished.
 * submitCode runs a verify task with the order number, token and trimmed code. resendCode launches
 * a send task and starts the countdown at once.
 */
package com.zenbevio.secure.pay;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenbevio.secure.layout.Ids;
import com.zenbevio.secure.layout.PositiveButton;
import com.zenbevio.secure.layout.SmsLayout;
import com.zenbevio.secure.layout.Strings;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayOrder2;
import com.zenbevio.secure.util.Utils;
import com.zenbevio.secure.widget.InputSmsEditText;
import com.zenbevio.secure.widget.SendSmsTimeCount;

import java.util.Locale;

public class SmsCodeDialog
{
  String token;
  String orderNo;
  /**
   * Fourth argument of every send task; starts as "0".
   */
  String smsCodeType = "0";
  Context context = null;
  private SecureDialog dialog = null;
  private TextView hintView;
  private InputSmsEditText smsInput;
  BankCard selectedCard;
  private PayOrder2 payInfo;
  Button submitButton;
  PaySmsDialog owner = null;
  PayParaTask smsType;
  SendSmsTimeCount timeCount;
  SendSmsTimeCount.OnTimeTick timeTickListener = new SmsCodeTimeTick(this);

  public SmsCodeDialog(Context context, PayOrder2 payInfo, BankCard card, String orderNo, String token) {
    this.context = context;
    this.payInfo = payInfo;
    selectedCard = card;
    if (!TextUtils.isEmpty(orderNo)) {
      this.orderNo = orderNo;
    }
    else {
      // A null or empty orderNo falls back to the bind info's order number, which must then exist.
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
      // E.g. 13812345678 becomes 138****5678; shorter numbers stay unmasked.
      phone = new StringBuilder(String.valueOf(phone.substring(0, 3))).append("****").append(phone.substring(7)).toString();
    }
    String hint = String.format(Locale.getDefault(), Strings.PHONE_HINT_FORMAT, phone);
    hintView.setText(hint);

    dialog.addButton(new SmsCodeConfirmListener(this), Strings.CONFIRM, new PositiveButton(context));
    submitButton.setOnClickListener(new SmsCodeButtonListener(this));

    dialog.initButtons();
    dialog.setTitleText(Strings.SMS_TITLE);
    dialog.setIcon(0);
    dialog.setCloseButton(Utils.getDrawable(context, 300114), new SmsCodeCloseListener(this));

    dialog.setBody(layout);
  }

  final void submitCode()
  {
    String code = smsInput.getText().toString().trim();
    // Whitespace-only input counts as empty and only shows a toast.
    if (TextUtils.isEmpty(code))
      Utils.showToast(context, Strings.SMS_CODE_EMPTY, 0);
    else
      new SmsCodeVerifyTask(this, context, payInfo, Utils.prepareCard(selectedCard, payInfo), Strings.VERIFY_PROGRESS).execute(new String[]{orderNo, token, code, "0"});
  }

  final void resendCode()
  {
    SmsCodeSendTask task = new SmsCodeSendTask(this, context, payInfo, Utils.prepareCard(selectedCard, payInfo));
    task.execute(new String[] { orderNo, token, "", smsCodeType });
    timeCount.start();
  }

  public void show() {
    if (dialog == null) {
      buildDialog();
    }

    timeCount = SendSmsTimeCount.getTimeCount(3);
    timeCount.setTimeTickListener(timeTickListener);

    // The auto-send depends on timeCount being assigned just above; reopening while the countdown
    // runs does not send again.
    if (timeCount.isFinish()) {
      resendCode();
    }

    dialog.show();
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
