/*
 * A TextView that paints its own string at a horizontal offset, driven by delayed messages to a
 * MarqueeHandler. setText stores the string, measures its width and reschedules message 0 after 10
 * ms; attaching schedules it after 2 s when text exists, and detaching cancels it. onDraw paints
 * the stored string at currentPosition, which callers can read and set along with scrollWidth and
 * speed.
 */
package com.torretor.torretor.widge;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯控件
 * 
 *
 */
public class MarqueeTextView extends TextView {
	private static boolean isEmpty(String value) {// 是否为空字符串
		return value == null || value.length() == 0;
	}

	boolean detached;
	float currentPosition;
	int scrollWidth;
	int speed;
	private Handler scrollHandler;
	private String text;

	float textWidth;

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.currentPosition = 1280;
		this.scrollWidth = 1280;
		this.speed = 1;
		this.scrollHandler = new MarqueeHandler(this);
	}

	public float getCurrentPosition() {
		return this.currentPosition;
	}

	public int getScrollWidth() {
		return this.scrollWidth;
	}

	public int getSpeed() {
		return this.speed;
	}

	@Override
	protected void onAttachedToWindow() {
		this.detached = false;
		if (!isEmpty(this.text)) {
			this.scrollHandler.sendEmptyMessageDelayed(0, 2000L);
		}
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		this.detached = true;
		if (this.scrollHandler.hasMessages(0)) {
			this.scrollHandler.removeMessages(0);
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!isEmpty(this.text)) {
			// The baseline is fixed at y = 150 whatever the view's height.
			canvas.drawText(this.text, this.currentPosition, 150.0f, getPaint());
		}
	}

	public void setCurrentPosition(float position) {
		this.currentPosition = position;
	}

	public void setScrollWidth(int width) {
		this.scrollWidth = width;
	}

	public void setSpeed(int speed1) {
		this.speed = speed1;
	}

	/**
	 * This overloads rather than overrides TextView's setText, so a String argument lands only in
	 * the field onDraw paints.
	 */
	public void setText(String text1) {
		this.text = text1;
		this.textWidth = getPaint().measureText(this.text);
		if (this.scrollHandler.hasMessages(0)) {
			this.scrollHandler.removeMessages(0);
		}
		this.scrollHandler.sendEmptyMessageDelayed(0, 10L);
	}

}
