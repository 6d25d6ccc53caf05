/*
 * Draws count circles, each 4dp in radius and 8dp apart, in a centered horizontal row, painting
 * the one at selection in the highlight color. setCount changes the needed size, so it requests
 * layout. setSelection only redraws. onMeasure asks for the exact width of the dots, gaps and
 * padding, resolved against the parent's limits.
 */
package com.torretor.torretor.widge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torretor.torretor.util.AppUtils;

/**
 * 翻页指示圆点，当前页的圆点高亮
 */
public class SelectPoint extends View {
	private int count;
	private int selection;
	/**
	 * getContext() works in a field initializer because initializers run after the superclass
	 * constructor has stored the context.
	 */
	private final int radius = AppUtils.dip2px(getContext(), 4);
	private final int gap = AppUtils.dip2px(getContext(), 8);
	private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SelectPoint(Context context) {
		this(context, null);
	}

	public SelectPoint(Context context, AttributeSet attrs) {
		super(context, attrs);
		normalPaint.setColor(Color.LTGRAY);
		selectedPaint.setColor(Color.rgb(0xE8, 0x47, 0x3C));
	}

	public void setCount(int count) {
		this.count = count;
		// Shrinking the count below the current selection moves the highlight back to the first
		// dot.
		if (selection >= count) {
			selection = 0;
		}
		requestLayout();
		invalidate();
	}

	public void setSelection(int selection) {
		this.selection = selection;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With 3 dots, an 8px radius and a 16px gap: 3*16 + 2*16 = 80px plus padding. The max
		// keeps a count of 0 at zero width rather than minus one gap.
		int width = count * radius * 2 + Math.max(count - 1, 0) * gap + getPaddingLeft() + getPaddingRight();
		int height = radius * 2 + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 圆点组在视图内居中
		int total = count * radius * 2 + Math.max(count - 1, 0) * gap;
		// The row is centered in the full width: an 80px row in a 200px view puts the first center
		// at 60 + 8 = 68.
		float x = (getWidth() - total) / 2f + radius;
		float y = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(x, y, radius, i == selection ? selectedPaint : normalPaint);
			x += radius * 2 + gap;
		}
	}
}
