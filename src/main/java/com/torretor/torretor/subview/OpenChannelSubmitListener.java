/*
 * On click, it builds an OpenChannelAccountTask with the activity, a progress message and a new
 * OpenChannelCallback, then executes it with the owner's channelId as productChannelId.
 */
package com.torretor.torretor.subview;

import android.view.View;

import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.webservice.RequestParameter;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webtask.OpenChannelAccountTask;

final class OpenChannelSubmitListener
  implements View.OnClickListener
{
  OpenChannelSubmitListener(OpenChannelAccountView openChannel)
  {
    this.owner = openChannel;
  }

  @Override
  public final void onClick(View v)
  {
    CMMMainActivity activity = this.owner.activity;    
    WebRequestCallback callback = new OpenChannelCallback(this.owner);
    // Read at click time, so the value set in initView is used.
    String channelId = this.owner.channelId;
    OpenChannelAccountTask webBaseTask = new OpenChannelAccountTask(activity, true, false, "\u52a0\u8f7d\u4e2d...", callback);
    // Tag 0; OpenChannelCallback does not check it. Each click starts a new task, and nothing here
    // blocks repeated taps.
    webBaseTask.setTag(0);
    webBaseTask.execute(new RequestParameter[] { new RequestParameter("productChannelId", channelId)});
  }

  final OpenChannelAccountView owner;
}
