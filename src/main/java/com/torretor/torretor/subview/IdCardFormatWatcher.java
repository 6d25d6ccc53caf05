package com.torretor.torretor.subview;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Applied to the display field only, never to the submitted input.
 */
final class IdCardFormatWatcher implements TextWatcher
{
  // Separates the ID card number into groups with spaces
  @Override
  public final void afterTextChanged(Editable s)
  {
    // text is a snapshot taken before the first insert. The check at 15 reads the text as it was
    // before the space at 6.
    String text = s.toString();
    if ((text.length() >= 7) && (text.charAt(6) != ' ')) {
      s.insert(6, " ");
    }
    if ((text.length() >= 17) && (text.charAt(15) != ' ')) {
      s.insert(15, " ");
    }
  }
  
  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
  
  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
