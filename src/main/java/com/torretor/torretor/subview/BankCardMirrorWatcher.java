/*
 * Copies each change of the raw bank card input into the display field, where
 * BankCardFormatWatcher adds spaces, and shows or hides the card clear control to match.
 */
package com.torretor.torretor.subview;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class BankCardMirrorWatcher
  implements TextWatcher
{
  final RealNameAuthSubView page;

  BankCardMirrorWatcher(RealNameAuthSubView page)
  {
    this.page = page;
  }
  
  @Override
  public final void afterTextChanged(Editable s)
  {
    // When the input is emptied and the display is visible, the clear control is hidden and the
    // method returns before the copy at the end.
    if ((TextUtils.isEmpty(s.toString())) && (this.page.bankCardDisplay.isShown()))
    {
      this.page.bankCardClearLayout.setVisibility(View.GONE);
      return;
    }
    if (!this.page.bankCardDisplay.isShown()) {
      this.page.bankCardClearLayout.setVisibility(View.VISIBLE);
    }
    this.page.bankCardDisplay.setText(s.toString());
  }
  
  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
  
  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
