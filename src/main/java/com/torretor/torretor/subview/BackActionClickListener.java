/*
 * Pops the current sub-view off the data store when the view this listener is set on is clicked.
 */
package com.torretor.torretor.subview;

import android.view.View;

final class BackActionClickListener
  implements View.OnClickListener
{
  final RealNameAuthSubView page;

  BackActionClickListener(RealNameAuthSubView page)
  {
    this.page = page;
  }
  
  @Override
  public final void onClick(View v)
  {
    this.page.getDataStore().popView();
  }
}
