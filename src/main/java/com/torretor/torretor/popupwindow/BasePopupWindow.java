/*
 * Base popup whose View constructor fills the screen with that view, makes it focusable and calls
 * the subclass init hook to wire it.
 */
package com.torretor.torretor.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public abstract class BasePopupWindow extends PopupWindow {
	
	protected View contentView;

	public BasePopupWindow(Context context, AttributeSet arrttibuteSet, int styleId) {
		super(context, arrttibuteSet, styleId);
	}
	
	public BasePopupWindow(Context context, AttributeSet arrttibuteSet) {
		super(context, arrttibuteSet);
	}
	
	/**
	 * The other constructors leave contentView null and never call init.
	 */
	public BasePopupWindow() {}
	
	/**
	 * -1 is MATCH_PARENT for both width and height. Because init runs inside this constructor, any
	 * subclass field initializers run after it.
	 */
	public BasePopupWindow(View view) {
		super(view, -1, -1, true);
		contentView = view;
		setBackgroundDrawable(new BitmapDrawable());
		init();
	}
	
	public abstract void init();
	
	public final void show(View view) {
		showAtLocation(view, Gravity.CENTER, 0, 0);
	}
	
}
