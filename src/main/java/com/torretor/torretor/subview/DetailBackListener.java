/*
 * Back-button handler for DetailInfoView. It calls popView on the owner's data store.
 */
package com.torretor.torretor.subview;

import android.view.View;

final class DetailBackListener
  implements View.OnClickListener
{
  DetailBackListener(DetailInfoView detail)
  {
    this.owner = detail;
  }

  @Override
  public final void onClick(View v)
  {
    this.owner.getDataStore().popView();
  }

  final DetailInfoView owner;
}
