/*
 * Shows a KeyboardView in a popup at the bottom of the anchor's window. The popup lives in one
 * static field, so every instance shares it: show first closes any keyboard already open, and the
 * hide, dismiss and release methods all close that same popup.
 */
package com.torretor.torretor.widge;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

/**
 * 弹出式数字键盘：在窗口底部弹出一个 KeyboardView 键盘。同一时间只显示一个。
 */
public class KeyboardPopup {
	/**
	 * Static, so a keyboard opened by one instance can be closed by any other instance or by the
	 * static methods.
	 */
	private static PopupWindow popupWindow;

	/**
	 * @param anchor 用于取得窗口的视图
	 * @param editText 接收输入的输入框，弹出时收起其系统键盘
	 * @param height 键盘高度
	 */
	public void show(Context context, View anchor, EditText editText, int height, KeyboardListener listener) {
		hide();
		if (editText != null) {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				// Hides the system soft keyboard so it does not cover the popup.
				imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
			}
		}
		KeyboardView keyboardView = new KeyboardView(context, height);
		keyboardView.setOnClickKeyBoard(listener);
		popupWindow = new PopupWindow(keyboardView, ViewGroup.LayoutParams.MATCH_PARENT, height);
		popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}

	public void hideKeyboard() {
		hide();
	}

	public void dismiss() {
		hide();
	}

	public static boolean isShowing() {
		return popupWindow != null && popupWindow.isShowing();
	}

	public static void hide() {
		if (popupWindow != null) {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			// Cleared even when the popup was already gone, so isShowing stays false until the
			// next show.
			popupWindow = null;
		}
	}

	public static void release() {
		hide();
	}
}
