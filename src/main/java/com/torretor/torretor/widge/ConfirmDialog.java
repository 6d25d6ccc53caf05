/*
 * Confirm dialog built in code: a message above a right-aligned row of up to two buttons.
 * ConfirmDialogBuilder collects the texts and listeners and calls the package-private constructor,
 * and each button passes clicks through ConfirmDialogButtonListener.
 */
package com.torretor.torretor.widge;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torretor.torretor.util.AppUtils;

/**
 * 确认对话框：一段提示文字，确定与取消两个按钮。由 ConfirmDialogBuilder 创建。
 */
public class ConfirmDialog extends Dialog {

	ConfirmDialog(Context context, String message, String positiveText,
			DialogInterface.OnClickListener positiveListener, String negativeText,
			DialogInterface.OnClickListener negativeListener) {
		super(context);
		// Has to run before setContentView, since Android refuses window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 16 dp of padding, turned into pixels for the screen's density.
		int padding = AppUtils.dip2px(context, 16);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		layout.setPadding(padding, padding, padding, padding);

		TextView messageView = new TextView(context);
		messageView.setText(message);
		messageView.setTextColor(Color.DKGRAY);
		messageView.setTextSize(16);
		layout.addView(messageView);

		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		buttons.setGravity(Gravity.END);
		buttons.setPadding(0, padding, 0, 0);
		// A null text leaves that button out; the negative button is added first, so it sits left
		// of the positive one.
		if (negativeText != null) {
			buttons.addView(createButton(context, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE));
		}
		if (positiveText != null) {
			buttons.addView(createButton(context, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE));
		}
		layout.addView(buttons);
		setContentView(layout);
	}

	private Button createButton(Context context, String text, DialogInterface.OnClickListener listener,
			int which) {
		Button button = new Button(context);
		button.setText(text);
		// The listener receives this dialog and the button constant, as a DialogInterface listener
		// would.
		button.setOnClickListener(new ConfirmDialogButtonListener(this, listener, which));
		return button;
	}
}
