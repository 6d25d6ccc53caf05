/*
 * Copies each change of the raw ID card input into the display field, whose IdCardFormatWatcher
 * adds spaces, and shows or hides the ID clear control to match.
 */
package com.torretor.torretor.subview;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class IdCardMirrorWatcher implements TextWatcher
{
  final RealNameAuthSubView page;

  IdCardMirrorWatcher(RealNameAuthSubView page)
  {
    this.page = page;
  }
  
  @Override
  public final void afterTextChanged(Editable s)
  {
    // When the input is emptied and the display is visible, the clear control is only hidden, and
    // the method returns before the copy below.
    if ((TextUtils.isEmpty(s.toString())) && (this.page.idCardDisplay.isShown()))
    {
      this.page.idCardClearLayout.setVisibility(View.GONE);
      return;
    }
    if (!this.page.idCardDisplay.isShown()) {
      this.page.idCardClearLayout.setVisibility(View.VISIBLE);
    }
    this.page.idCardDisplay.setText(s.toString());
  }
  
  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
  
  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
