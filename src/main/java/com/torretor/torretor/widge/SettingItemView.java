/*
 * A clickable horizontal row at least 48dp tall, holding a title that fills the free width, a
 * value text, a red 8dp dot hidden by default, and a ">" arrow. The title is read once from
 * android:text in the layout attributes. The value and the dot are changed later through
 * setValueText and setDotVisible.
 */
package com.torretor.torretor.widge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torretor.torretor.util.AppUtils;

/**
 * 设置项：左侧标题（布局中的 android:text），右侧取值文字、红点和箭头
 */
public class SettingItemView extends LinearLayout {
	private TextView titleView;
	private TextView valueView;
	private View dotView;

	public SettingItemView(Context context) {
		this(context, null);
	}

	public SettingItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setClickable(true);
		setMinimumHeight(AppUtils.dip2px(context, 48));
		int padding = AppUtils.dip2px(context, 12);
		setPadding(padding, 0, padding, 0);

		// Built in code through the one-argument constructor, attrs is null and the title stays
		// empty.
		CharSequence title = null;
		if (attrs != null) {
			// The array holds only android:text, so index 0 below is that attribute; recycle hands
			// the TypedArray back once the text is read.
			TypedArray array = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.text });
			title = array.getText(0);
			array.recycle();
		}
		titleView = new TextView(context);
		titleView.setText(title);
		titleView.setTextColor(Color.DKGRAY);
		titleView.setTextSize(16);
		// Width 0 with weight 1 lets the title take the free space, pushing the value, dot and
		// arrow to the right edge.
		addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

		valueView = new TextView(context);
		valueView.setTextColor(Color.GRAY);
		valueView.setTextSize(14);
		addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		dotView = new View(context);
		GradientDrawable dot = new GradientDrawable();
		dot.setShape(GradientDrawable.OVAL);
		dot.setColor(Color.RED);
		dotView.setBackgroundDrawable(dot);
		int dotSize = AppUtils.dip2px(context, 8);
		LayoutParams dotParams = new LayoutParams(dotSize, dotSize);
		dotParams.leftMargin = AppUtils.dip2px(context, 6);
		// GONE rather than INVISIBLE, so a hidden dot takes no room and the value text sits next
		// to the arrow.
		dotView.setVisibility(GONE);
		addView(dotView, dotParams);

		TextView arrowView = new TextView(context);
		arrowView.setText(">");
		arrowView.setTextColor(Color.GRAY);
		arrowView.setTextSize(16);
		arrowView.setPadding(AppUtils.dip2px(context, 8), 0, 0, 0);
		addView(arrowView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setValueText(String text) {
		valueView.setText(text);
	}

	public void setDotVisible(boolean visible) {
		dotView.setVisibility(visible ? VISIBLE : GONE);
	}
}
