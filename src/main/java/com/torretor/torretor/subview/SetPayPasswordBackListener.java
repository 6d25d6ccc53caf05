/*
 * Back-button handler for SetPayPasswordView. It calls popView on the owner's data store.
 */
package com.torretor.torretor.subview;

import android.view.View;

final class SetPayPasswordBackListener
  implements View.OnClickListener
{
  SetPayPasswordBackListener(SetPayPasswordView payPassword)
  {
    this.owner = payPassword;
  }

  @Override
  public final void onClick(View v)
  {
    this.owner.getDataStore().popView();
  }

  final SetPayPasswordView owner;
}
