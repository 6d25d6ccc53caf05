/*
 * Callbacks from the number keyboard: delete, typed text and close.
 */
package com.torretor.torretor.widge;

/**
 * 数字键盘按键监听
 */
public interface KeyboardListener {

	void onDelete();

	void onInput(String str);

	void onClose();
}
