package com.torretor.torretor.subview;

import android.content.DialogInterface;

/**
 * Click listener with no action. The HomeView argument is not kept.
 */
final class EmptyDialogClickListener
  implements DialogInterface.OnClickListener
{
  EmptyDialogClickListener(HomeView paramHomeView) {}
  
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt) {}
}
