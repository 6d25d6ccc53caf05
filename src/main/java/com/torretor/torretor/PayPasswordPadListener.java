/*
 * Drives six password boxes from a custom keypad. Each input fills the first empty box, delete
 * clears the last filled box, and close hides the keypad.
 */
package com.torretor.torretor;

import android.text.TextUtils;
import android.widget.TextView;

import com.torretor.torretor.widge.KeyboardListener;

final class PayPasswordPadListener implements KeyboardListener {
	
	final PayPasswordActivity activity;
	
	PayPasswordPadListener(PayPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDelete() {
		// 删除
		TextView view;
		String string;
		// Scans down from index 5, which assumes exactly six boxes, so the most recent entry is
		// cleared first.
		for (int i = 5; i >= 0; i--) {
			view = activity.pwdBoxes.get(i);
			string = view.getText().toString();
			if (!TextUtils.isEmpty(string)) {
				view.setText("");
				view.setContentDescription("");
				break;
			}
		}
	}

	@Override
	public final void onInput(String str) {
		// 输入
		TextView view;
		String string;
		for (int i = 0; i < activity.pwdBoxes.size(); i++) {
			view = activity.pwdBoxes.get(i);
			string = view.getText().toString();
			if (TextUtils.isEmpty(string)) {
				view.setText("*");
				// The box shows "*" and keeps the real key in its content description; for
				// example, typing 7 then 3 stores "7" in box 0 and "3" in box 1.
				view.setContentDescription(str);
				break;
			}
		}
	}

	@Override
	public final void onClose() {
		// 关闭键盘
		activity.popup.hideKeyboard();
	}

}
