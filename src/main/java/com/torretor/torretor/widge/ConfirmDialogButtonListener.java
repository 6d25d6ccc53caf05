/*
 * Click handler for one ConfirmDialog button, keeping the dialog and the button constant to pass
 * on to its listener.
 */
package com.torretor.torretor.widge;

import android.content.DialogInterface;
import android.view.View;

/**
 * 确认对话框的按钮：交给对应的监听器，没有监听器时关闭对话框
 */
final class ConfirmDialogButtonListener implements View.OnClickListener {
	final ConfirmDialog dialog;
	private final DialogInterface.OnClickListener listener;
	private final int which;

	ConfirmDialogButtonListener(ConfirmDialog dialog, DialogInterface.OnClickListener listener, int which) {
		this.dialog = dialog;
		this.listener = listener;
		this.which = which;
	}

	@Override
	public void onClick(View v) {
		// With a listener set, the dialog stays open unless that listener closes it.
		if (listener != null) {
			listener.onClick(dialog, which);
		} else {
			dialog.dismiss();
		}
	}
}
