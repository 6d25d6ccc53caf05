package com.torretor.torretor.subview;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Applied to the display field only, never to the submitted input.
 */
final class BankCardFormatWatcher
  implements TextWatcher
{
  BankCardFormatWatcher(RealNameAuthSubView paramRealNameAuthSubView) {}
  
  // Groups the bank card number into blocks separated by spaces
  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
    // Each insert re-enters this watcher, and the charAt checks stop a second space. For example,
    // "1234567890" becomes "1234 5678 90".
    if ((paramEditable.length() >= 5) && (paramEditable.charAt(4) != ' ')) {
      paramEditable.insert(4, " ");
    }
    if ((paramEditable.length() >= 10) && (paramEditable.charAt(9) != ' ')) {
      paramEditable.insert(9, " ");
    }
    if ((paramEditable.length() >= 15) && (paramEditable.charAt(14) != ' ')) {
      paramEditable.insert(14, " ");
    }
    if ((paramEditable.length() >= 20) && (paramEditable.charAt(19) != ' ')) {
      paramEditable.insert(19, " ");
    }
  }
  
  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
}
