/*
 * Pops the current sub-view off the about page's data store when the view this listener is set on
 * is clicked.
 */
package com.torretor.torretor.subview;

import android.view.View;

final class HostActionClickListener implements View.OnClickListener
{
  final AboutView aboutView;

  HostActionClickListener(AboutView aboutView)
  {
    this.aboutView = aboutView;
  }
  
  @Override
  public final void onClick(View v)
  {
    this.aboutView.getDataStore().popView();
  }
}
