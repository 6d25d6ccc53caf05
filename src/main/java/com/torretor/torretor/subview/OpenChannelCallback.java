/*
 * Handles the open-account response. On success it pops the open-account view, shows a toast and
 * pushes TENDERINPUTMONEY. On error it shows a fixed toast, and network errors are ignored.
 */
package com.torretor.torretor.subview;

import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;

final class OpenChannelCallback
  implements WebRequestCallback
{
  OpenChannelCallback(OpenChannelAccountView openChannel)
  {
    this.owner = openChannel;
  }

  @Override
  public final void onError(WebException e)
  {
    AppUtils.showToast(this.owner.activity, "\u5f00\u901a\u5931\u8d25");
  }

  /**
   * Network errors produce no toast or retry.
   */
  @Override
  public final void onNetworkError(WebException e)
  {
  }

  @Override
  public final void onSuccess(Object result, int tag)
  {
    // Pops before pushing, so the money-input view replaces the open-account screen.
    this.owner.getDataStore().popView();
    AppUtils.showToast(this.owner.activity, "\u5f00\u901a\u6210\u529f");
    this.owner.getDataStore().pushView(SubViewEnum.TENDERINPUTMONEY);
  }

  final OpenChannelAccountView owner;
}
