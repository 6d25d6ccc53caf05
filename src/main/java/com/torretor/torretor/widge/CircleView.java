/*
 * Draws a ring whose red arc shows percent and whose dark gray arc fills the rest. onDraw uses the
 * bounds built in onSizeChanged, so drawing relies on a size change happening first.
 */
package com.torretor.torretor.widge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.torretor.torretor.util.AppUtils;

/**
 * 圆形进度条
 * 
 *
 */
public class CircleView extends View {
	/**
	 * A fraction of the full circle; getAngle turns 0.5 into 180 degrees.
	 */
	private float percent = 0.5f;

	// 设置边界的偏移度
	private int strokePadding = AppUtils.dip2px(getContext(), 1.0f);
	private Paint progressPaint;
	private Paint backgroundPaint;
	private RectF arcBounds;

	public CircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressPaint.setColor(Color.RED);
		progressPaint.setStyle(Style.STROKE);
		progressPaint.setStrokeWidth(strokePadding * 3);
		backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		backgroundPaint.setColor(Color.DKGRAY);
		backgroundPaint.setStyle(Style.STROKE);
		backgroundPaint.setStrokeWidth(strokePadding * 3);// 边界的宽度
	}

	public float getAngle() {
		return percent * 360;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 270 degrees is twelve o'clock on the canvas, so progress grows clockwise from the top;
		// at 0.25 red spans 90 degrees and gray the other 270.
		canvas.drawArc(arcBounds, 270, getAngle(), false, progressPaint);
		canvas.drawArc(arcBounds, 270f + getAngle(), Math.abs(360 - getAngle()), false, backgroundPaint);
		super.onDraw(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Inset by twice the padding so the stroke, three paddings wide and centered on the
		// bounds, stays inside the view.
		arcBounds = new RectF(strokePadding * 2, strokePadding * 2, w - strokePadding * 2, h - strokePadding * 2);
		invalidate();
	}

	public void setPersent(float persent) {
		this.percent = persent;
		invalidate();
	}
}
