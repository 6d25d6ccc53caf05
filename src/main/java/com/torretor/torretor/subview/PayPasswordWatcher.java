/*
 * Caps the first pay-password field at six characters, trimming the last character past six. Once
 * the field holds exactly six, focus moves to the confirmation field.
 */
package com.torretor.torretor.subview;

import android.text.Editable;
import android.text.TextWatcher;

import com.torretor.torretor.util.AppUtils;

final class PayPasswordWatcher
  implements TextWatcher
{
  PayPasswordWatcher(SetPayPasswordView payPassword)
  {
    this.owner = payPassword;
  }

  @Override
  public final void afterTextChanged(Editable s)
  {
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
    if (s.length() > 6)
    {
      AppUtils.showToast(this.owner.activity, "\u652f\u4ed8\u5bc6\u7801\u4e3a6\u4f4d\u6570\u5b57\uff01");
      this.owner.passwordInput.setText(s.subSequence(0, s.length() - 1));
    }
    // Checked after trimming. Typing six characters moves focus. Trimming a seventh also reaches
    // this check, because setText re-runs this method with six characters.
    if (s.length() == 6)
      this.owner.confirmInput.requestFocus();
  }

  final SetPayPasswordView owner;
}
