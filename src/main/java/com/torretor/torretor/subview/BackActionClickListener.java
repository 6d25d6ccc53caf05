package com.torretor.torretor.subview;

import android.view.View;

/**
 * Left button action for the form. It pops this sub-view off the DataStore view stack.
 */
final class BackActionClickListener
  implements View.OnClickListener
{
  final RealNameAuthSubView page;

  BackActionClickListener(RealNameAuthSubView paramRealNameAuthSubView)
  {
    this.page = paramRealNameAuthSubView;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    this.page.getDataStore().popView();
  }
}
