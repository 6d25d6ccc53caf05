package com.torretor.torretor.subview;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Applied to the display field only, never to the submitted input.
 */
final class IdCardFormatWatcher implements TextWatcher
{
  IdCardFormatWatcher(RealNameAuthSubView paramRealNameAuthSubView) {}
  
  // Separates the ID card number into groups with spaces
  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
    // str is a snapshot taken before the first insert. The check at 15 reads the text as it was
    // before the space at 6.
    String str = paramEditable.toString();
    if ((str.length() >= 7) && (str.charAt(6) != ' ')) {
      paramEditable.insert(6, " ");
    }
    if ((str.length() >= 17) && (str.charAt(15) != ' ')) {
      paramEditable.insert(15, " ");
    }
  }
  
  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
}
