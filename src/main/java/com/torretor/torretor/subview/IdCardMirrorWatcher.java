package com.torretor.torretor.subview;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Copies the raw ID input into the display field, where IdCardFormatWatcher adds the spaces.
 */
final class IdCardMirrorWatcher implements TextWatcher
{
  final RealNameAuthSubView page;

  IdCardMirrorWatcher(RealNameAuthSubView paramRealNameAuthSubView)
  {
    this.page = paramRealNameAuthSubView;
  }
  
  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
    // Empty input while the display is shown only hides the clear layout. The display text is left
    // unchanged.
    if ((TextUtils.isEmpty(paramEditable.toString())) && (this.page.idCardDisplay.isShown()))
    {
      this.page.idCardClearLayout.setVisibility(8);
      return;
    }
    if (!this.page.idCardDisplay.isShown()) {
      this.page.idCardClearLayout.setVisibility(0);
    }
    this.page.idCardDisplay.setText(paramEditable.toString());
  }
  
  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
}
