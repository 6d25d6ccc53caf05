package com.torretor.torretor.subview;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Copies the raw bank card input into the display field, where BankCardFormatWatcher adds the
 * spaces.
 */
final class BankCardMirrorWatcher
  implements TextWatcher
{
  final RealNameAuthSubView page;

  BankCardMirrorWatcher(RealNameAuthSubView paramRealNameAuthSubView)
  {
    this.page = paramRealNameAuthSubView;
  }
  
  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
    // Empty input while the display is shown only hides the clear layout. The display text is left
    // unchanged.
    if ((TextUtils.isEmpty(paramEditable.toString())) && (this.page.bankCardDisplay.isShown()))
    {
      this.page.bankCardClearLayout.setVisibility(8);
      return;
    }
    if (!this.page.bankCardDisplay.isShown()) {
      this.page.bankCardClearLayout.setVisibility(0);
    }
    this.page.bankCardDisplay.setText(paramEditable.toString());
  }
  
  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
}
