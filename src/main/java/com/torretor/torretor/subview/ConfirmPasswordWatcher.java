/*
 * Caps the confirmation field of SetPayPasswordView at six characters. When the text grows past
 * six, it shows a toast and writes the text back without its last character.
 */
package com.torretor.torretor.subview;

import android.text.Editable;
import android.text.TextWatcher;

import com.torretor.torretor.util.AppUtils;

final class ConfirmPasswordWatcher
  implements TextWatcher
{
  ConfirmPasswordWatcher(SetPayPasswordView payPassword)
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
      // Typing "1234567" leaves "123456". The setText call re-runs this watcher with six
      // characters, which is within the limit, so the trimming does not loop.
      this.owner.confirmInput.setText(s.subSequence(0, s.length() - 1));
    }
  }

  final SetPayPasswordView owner;
}
