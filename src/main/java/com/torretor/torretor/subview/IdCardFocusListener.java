/*
 * Shows the ID card clear control when the ID field gains focus while holding text, and hides the
 * control whenever the field loses focus.
 */
package com.torretor.torretor.subview;

import android.view.View;

final class IdCardFocusListener
  implements View.OnFocusChangeListener
{
  final RealNameAuthSubView page;

  IdCardFocusListener(RealNameAuthSubView page)
  {
    this.page = page;
  }
  
  @Override
  public final void onFocusChange(View v, boolean hasFocus)
  {
    if (hasFocus)
    {
      if (this.page.idCardInput.length() > 0) {
        this.page.idCardClearLayout.setVisibility(View.VISIBLE);
      }
      return;
    }
    this.page.idCardClearLayout.setVisibility(View.GONE);
  }
}
