// Stand-in for the payment SDK's card row listener of BankCardSmsDialog
// (com.zenbevio.secure.pay.BankCardSelectListener): lists the bound cards that can pay; the card
// picked is filled into the dialog.
package com.zenbevio.secure.pay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.zenbevio.secure.layout.Strings;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.util.CardUtils;
import com.zenbevio.secure.util.Utils;

import java.util.ArrayList;
import java.util.List;

final class BankCardSelectListener implements View.OnClickListener {
  final BankCardSmsDialog owner;

  BankCardSelectListener(BankCardSmsDialog dialog) {
    this.owner = dialog;
  }

  @Override
  public void onClick(View view) {
    if (owner.payInfo.getBindInfo() == null) {
      return;
    }
    final List<BankCard> usable = new ArrayList<BankCard>();
    for (BankCard card : owner.payInfo.getBindInfo().cards) {
      if (!CardUtils.isUnavailable(card) && !CardUtils.isExcluded(owner.payInfo.getBindInfo(), card)) {
        usable.add(card);
      }
    }
    String[] labels = new String[usable.size()];
    for (int i = 0; i < labels.length; i++) {
      labels[i] = usable.get(i).bankName + " " + Utils.formatCardNo(usable.get(i).cardNo);
    }
    new AlertDialog.Builder(owner.context)
        .setTitle(Strings.CARD_SELECT_TITLE)
        .setItems(labels, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            owner.fillCardInfo(usable.get(which));
          }
        })
        .show();
  }
}
