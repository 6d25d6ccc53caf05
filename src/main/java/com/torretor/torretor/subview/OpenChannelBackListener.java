/*
 * Back-button handler for OpenChannelAccountView. It calls popView on the owner's data store.
 */
package com.torretor.torretor.subview;

import android.view.View;

final class OpenChannelBackListener
  implements View.OnClickListener
{
  OpenChannelBackListener(OpenChannelAccountView openChannel)
  {
    this.owner = openChannel;
  }

  @Override
  public final void onClick(View v)
  {
    this.owner.getDataStore().popView();
  }

  final OpenChannelAccountView owner;
}
