package com.torretor.torretor.subview;

import android.view.View;

/**
 * The clear layout shows only while the field has focus and holds text. Losing focus always hides
 * it.
 */
final class IdCardFocusListener
  implements View.OnFocusChangeListener
{
  final RealNameAuthSubView page;

  IdCardFocusListener(RealNameAuthSubView paramRealNameAuthSubView)
  {
    this.page = paramRealNameAuthSubView;
  }
  
  @Override
  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      if (this.page.idCardInput.length() > 0) {
        this.page.idCardClearLayout.setVisibility(0);
      }
      return;
    }
    this.page.idCardClearLayout.setVisibility(8);
  }
}
