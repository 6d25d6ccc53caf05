package com.torretor.torretor.subview;

import android.view.View;

/**
 * The clear layout shows only while the field has focus and holds text. Losing focus always hides
 * it.
 */
final class BankCardFocusListener
  implements View.OnFocusChangeListener
{
  final RealNameAuthSubView page;

  BankCardFocusListener(RealNameAuthSubView paramRealNameAuthSubView)
  {
    this.page = paramRealNameAuthSubView;
  }
  
  @Override
  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      if (this.page.bankCardInput.length() > 0) {
        this.page.bankCardClearLayout.setVisibility(0);
      }
      return;
    }
    this.page.bankCardClearLayout.setVisibility(8);
  }
}
