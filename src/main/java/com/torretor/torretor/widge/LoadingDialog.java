/*
 * Builds a title-less dialog whose content is a white, rounded panel holding a spinning progress
 * bar followed by a message. The constructor lays out the views. createDialog adds the cancel
 * setting, and show builds through createDialog and then displays the dialog, so both factories
 * configure it the same way.
 */
package com.torretor.torretor.widge;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torretor.torretor.util.AppUtils;

/**
 * 加载对话框：转圈进度加提示文字
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context, String message) {
		super(context);
		// Android requires window features to be requested before content is added, so this must
		// stay ahead of setContentView below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The same 16dp value pads the panel on all sides and also sets the gap between the
		// spinner and the message.
		int padding = AppUtils.dip2px(context, 16);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(padding, padding, padding, padding);
		GradientDrawable background = new GradientDrawable();
		background.setColor(Color.WHITE);
		background.setCornerRadius(AppUtils.dip2px(context, 6));
		layout.setBackgroundDrawable(background);
		layout.addView(new ProgressBar(context));
		TextView messageView = new TextView(context);
		messageView.setText(message);
		messageView.setTextColor(Color.DKGRAY);
		messageView.setTextSize(16);
		messageView.setPadding(padding, 0, 0, 0);
		layout.addView(messageView);
		setContentView(layout);
	}

	/**
	 * 创建但不显示
	 */
	public static LoadingDialog createDialog(Context context, String message, boolean cancelable) {
		LoadingDialog dialog = new LoadingDialog(context, message);
		// Decides whether the back key dismisses the dialog; false keeps it up until code
		// dismisses it.
		dialog.setCancelable(cancelable);
		return dialog;
	}

	/**
	 * 创建并显示
	 */
	public static LoadingDialog show(Context context, String message, boolean cancelable) {
		LoadingDialog dialog = createDialog(context, message, cancelable);
		dialog.show();
		return dialog;
	}
}
