/*
 * Shows the bank card clear control when the card field gains focus while holding text, and hides
 * the control whenever the field loses focus.
 */
package com.torretor.torretor.subview;

import android.view.View;

final class BankCardFocusListener
  implements View.OnFocusChangeListener
{
  final RealNameAuthSubView page;

  BankCardFocusListener(RealNameAuthSubView page)
  {
    this.page = page;
  }
  
  @Override
  public final void onFocusChange(View v, boolean hasFocus)
  {
    if (hasFocus)
    {
      if (this.page.bankCardInput.length() > 0) {
        this.page.bankCardClearLayout.setVisibility(View.VISIBLE);
      }
      return;
    }
    this.page.bankCardClearLayout.setVisibility(View.GONE);
  }
}
