/*
 * Payment dialog that shows the order amount, a chosen bound bank card and an SMS code field. The
 * dialog is built on the first show(), and buildDialog wires listener objects that are given this
 * dialog. Sending a code launches a send task and starts the countdown obtained in show().
 * Submitting launches a verify task with the bind order number and the trimmed code. dismiss()
 * passes the dialog and smsSender to Utils.dismiss and finishes the countdown.
 */
package com.zenbevio.secure.pay;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenbevio.secure.layout.BankCardSmsLayout;
import com.zenbevio.secure.layout.Ids;
import com.zenbevio.secure.layout.PositiveButton;
import com.zenbevio.secure.layout.Strings;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayOrder2;
import com.zenbevio.secure.util.CardUtils;
import com.zenbevio.secure.util.Utils;
import com.zenbevio.secure.widget.InputSmsEditText;
import com.zenbevio.secure.widget.SendSmsTimeCount;

import java.util.List;
import java.util.Locale;

public class BankCardSmsDialog {

  PayParaTask smsType;
  TextView hintView;
  BackClickListener2 smsSender = null;
  InputSmsEditText smsInput;
  Button submitButton;
  PaySmsDialog pendingDialog = null;
  SendSmsTimeCount timeCount;//倒计时器
  /**
   * Fourth argument of every send task; starts as "0".
   */
  String lastSmsType = "0";
  /**
   * Set only by fillCardInfo; resendCode reads its phone and number, so a card must be chosen
   * first.
   */
  BankCard selectedCard;
  private TextView cardInfoView;
  private TextView amountView;
  private View confirmContainer;
  Context context = null;//上下文
  private SecureDialog dialog = null;//对话框
  PayOrder2 payInfo;//支付信息表
  DialogListener cancelListener = new BankCardDialogListener(this);
  SendSmsTimeCount.OnTimeTick timeTickListener = new BankCardTimeTick(this);

  public BankCardSmsDialog(Context context, PayOrder2 payInfo)
  {
    this.context = context;
    this.payInfo = payInfo;
  }

  final void fillCardInfo(BankCard card) {
    selectedCard = card;
    String typeLabel = Strings.CARD_LABEL_DEFAULT;
    // Only card type "1" gets the alternate label.
    if (selectedCard.cardType.equals("1")) {
      typeLabel = Strings.CARD_LABEL_TYPE_1;
    }
    String lastDigits = selectedCard.cardNo;
    // Shows the last four digits, e.g. 6222020200112233 gives 2233; a shorter number is shown
    // whole.
    if (selectedCard.cardNo.length() >= 4) {
      lastDigits = lastDigits.substring(lastDigits.length() - 4);
    }
    String text = String.format(Locale.getDefault(), Strings.CARD_INFO_FORMAT, selectedCard.bankName, typeLabel, lastDigits);

    cardInfoView.setText(text);
  }

  private void buildDialog() {
    dialog = new SecureDialog(context);
    View layout = new BankCardSmsLayout(context);
    amountView = ((TextView) layout.findViewById(Ids.GOODS_INFO));
    confirmContainer = layout.findViewById(Ids.CARD_SELECT);
    cardInfoView = ((TextView) layout.findViewById(Ids.CARD_INFO));
    smsInput = ((InputSmsEditText) layout.findViewById(Ids.SMS_INPUT));
    submitButton = ((Button) layout.findViewById(Ids.SMS_BUTTON));
    hintView = ((TextView) layout.findViewById(Ids.SMS_HINT));

    // The amount is wrapped in a coloured font tag, so the text is set through Html.fromHtml.
    String goodsInfo = String.format(Locale.getDefault(), Utils.getString(context, "ll_googds_info"), "<font color='#fe5000'>" + payInfo.getOrderInfo().amount + "元</font>", payInfo.getOrderInfo().goodsName);
    amountView.setText(Html.fromHtml(goodsInfo));

    // Without bind info no card is chosen, and selectedCard stays null.
    if (payInfo.getBindInfo() != null) {
      selectDefaultCard();
    }

    dialog.addButton(new BankCardConfirmListener(this), Strings.BANK_CARD_CONFIRM, new PositiveButton(context));
    confirmContainer.setOnClickListener(new BankCardSelectListener(this));
    submitButton.setOnClickListener(new BankCardSmsButtonListener(this));

    dialog.initButtons();
    dialog.setTitleText(Utils.getString(context, "ll_title"));

    dialog.setLogo(Utils.getDrawable(context, "ll_dialog_logo"));

    dialog.setCloseButton(Utils.getDrawable(context, 300114), new BankCardCloseListener(this));

    dialog.setBody(layout);
    dialog.setOnCancelListener(new BankCardCancelListener(this));
  }

  // 优先选择状态为"0"的可用卡, 否则选择列表中最靠前的可用卡
  private void selectDefaultCard()
  {
    List cards = payInfo.getBindInfo().cards;
    BankCard defaultCard = null;
    BankCard fallbackCard = null;
    // Scanning from the end means a later status "0" card wins, and fallbackCard ends as the
    // earliest usable card. E.g. usable [A "1", B "2"] picks A, and [A "0", B "0"] picks B.
    for (int i = cards.size() - 1; i >= 0; i--) {
      BankCard candidate = (BankCard) cards.get(i);
      if ((CardUtils.isUnavailable(candidate)) || (CardUtils.isExcluded(payInfo.getBindInfo(), candidate))) {
        continue;
      }
      if (candidate.status.equals("0")) {
        defaultCard = candidate;
        break;
      }
      fallbackCard = candidate;
    }

    // If no card is usable, nothing is filled and the previous selection stays.
    if (defaultCard != null)
      fillCardInfo(defaultCard);
    else if (fallbackCard != null)
      fillCardInfo(fallbackCard);
  }

  final void submitCode()
  {
    BankCard card = Utils.prepareCard(selectedCard, payInfo);
    // Whitespace-only input counts as empty and only shows a toast.
    String code = smsInput.getText().toString().trim();
    if (TextUtils.isEmpty(code))
      Utils.showToast(context, Strings.SMS_CODE_EMPTY, 0);
    else
      new BankCardVerifyTask(this, context, payInfo, card, Strings.VERIFY_PROGRESS).execute(new String[]{payInfo.getBindInfo().orderNo, "", code, "1"});
  }

  final void resendCode()
  {
    String phone = Utils.formatPhone(selectedCard.phone);
    smsInput.updateSmsInfo(Utils.formatCardNo(selectedCard.cardNo), payInfo.getOrderInfo().amount);
    BankCardSendSmsTask task = new BankCardSendSmsTask(this, context, payInfo, Utils.prepareCard(selectedCard, payInfo), phone);
    task.execute(new String[]{payInfo.getBindInfo().orderNo, "", "", lastSmsType});
    // The countdown starts as soon as the task is launched, not when it succeeds. timeCount is set
    // in show(), so show() must run first.
    timeCount.start();
  }

  public void show() {
    if (dialog == null) {
      buildDialog();
    }
    // Fetched and rebound on every show, so the tick listener points at this dialog each time it
    // opens.
    timeCount = SendSmsTimeCount.getTimeCount(1);
    timeCount.setTimeTickListener(timeTickListener);
    dialog.show();
  }

  public void dismiss() {
    Utils.dismiss(dialog);
    Utils.dismiss(smsSender);
    // timeCount is null if show() was never called.
    if (timeCount != null)
      timeCount.finish();
  }

  public boolean isShowing()
  {
    return dialog != null ? dialog.isShowing() : false;
  }

  public void refreshSelectedCard()
  {
    // Nothing to refresh without a chosen card or bind info.
    if (selectedCard == null) {
      return;
    }
    else if (payInfo.getBindInfo() == null)
    {
      return;
    }

    List cards = payInfo.getBindInfo().cards;
    BankCard matchedCard = null;
    for (int i = 0; i < cards.size(); i++) {
      if (((BankCard) cards.get(i)).cardId.equals(selectedCard.cardId))
        matchedCard = (BankCard) cards.get(i);
    }
    // Reselects only when the chosen card's id is missing from a non-empty list. E.g. chosen id X
    // with list [Y, Z] picks a default again, while an empty list keeps the old card.
    if ((matchedCard == null) && (!cards.isEmpty()))
      selectDefaultCard();
  }
}
