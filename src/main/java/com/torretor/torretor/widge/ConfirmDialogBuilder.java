/*
 * Collects the message, button texts and listeners through chained setters; create then builds a
 * ConfirmDialog from them. Values never set stay null.
 */
package com.torretor.torretor.widge;

import android.content.Context;
import android.content.DialogInterface;

/**
 * ConfirmDialog 的构建器
 */
public class ConfirmDialogBuilder {
	private final Context context;
	private String message;
	private String positiveText;
	private DialogInterface.OnClickListener positiveListener;
	private String negativeText;
	private DialogInterface.OnClickListener negativeListener;

	public ConfirmDialogBuilder(Context context) {
		this.context = context;
	}

	public ConfirmDialogBuilder setMessage(String message) {
		this.message = message;
		return this;
	}

	public ConfirmDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
		this.positiveText = text;
		this.positiveListener = listener;
		return this;
	}

	/**
	 * A null text drops this button; a null listener makes the button just dismiss the dialog.
	 */
	public ConfirmDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
		this.negativeText = text;
		this.negativeListener = listener;
		return this;
	}

	/**
	 * Each call builds a new dialog from the current values and does not show it.
	 */
	public ConfirmDialog create() {
		return new ConfirmDialog(context, message, positiveText, positiveListener, negativeText, negativeListener);
	}
}
