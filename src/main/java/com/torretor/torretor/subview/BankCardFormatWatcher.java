/*
 * Puts a space at indexes 4, 9, 14 and 19 of the bank card display text, so the digits fall into
 * blocks of four, up to five blocks.
 */
package com.torretor.torretor.subview;

import android.text.Editable;
import android.text.TextWatcher;

final class BankCardFormatWatcher
  implements TextWatcher
{
  // Groups the bank card number into blocks separated by spaces
  @Override
  public final void afterTextChanged(Editable s)
  {
    // Each insert changes the Editable inside afterTextChanged, so this watcher runs again on the
    // new text. The char checks stop a second space from being added: "12345" becomes "1234 5",
    // and the rerun finds a space at index 4.
    if ((s.length() >= 5) && (s.charAt(4) != ' ')) {
      s.insert(4, " ");
    }
    if ((s.length() >= 10) && (s.charAt(9) != ' ')) {
      s.insert(9, " ");
    }
    if ((s.length() >= 15) && (s.charAt(14) != ' ')) {
      s.insert(14, " ");
    }
    if ((s.length() >= 20) && (s.charAt(19) != ' ')) {
      s.insert(19, " ");
    }
  }
  
  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
  
  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
