/*
 * Passing this as a dialog button's listener lets the button close the dialog and do nothing else.
 */
package com.torretor.torretor.subview;

import android.content.DialogInterface;

/**
 * Click listener with no action.
 */
final class EmptyDialogClickListener
  implements DialogInterface.OnClickListener
{
  @Override
  public final void onClick(DialogInterface dialog, int which) {}
}
