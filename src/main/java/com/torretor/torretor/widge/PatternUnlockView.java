/*
 * Touches collect hit points into an ordered list plus a per-point selected flag. onSizeChanged
 * places the nine centers inside the padded square, and onDraw paints lines between consecutive
 * points, a trailing line to the finger while drawing, and a ring (plus a dot when selected) for
 * each point. On release, a pattern below MIN_POINTS is flagged as an error. Any other pattern is
 * turned into the digit string and the listener is told. Centers are only valid after a size
 * change, so hit tests rely on the view having been laid out.
 */
package com.torretor.torretor.widge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torretor.torretor.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 手势密码盘。按下后划过的点依次连成图案（跳过的中间点自动补上），抬起时通知
 * PatternSetupListener；getSettedPassword 返回图案的点序号串（左上为 1，右下为 9）。
 * 画好的图案保留到下次按下或 clearPattern。
 */
public class PatternUnlockView extends View {
	private static final int COLOR_NORMAL = Color.rgb(0xCC, 0xCC, 0xCC);
	private static final int COLOR_SELECTED = Color.rgb(0x2E, 0x8B, 0xE8);
	/**
	 * While error is set, this color replaces the selected color for both the lines and the
	 * selected points.
	 */
	private static final int COLOR_ERROR = Color.rgb(0xE8, 0x3C, 0x3C);
	/** 图案至少连接的点数，少于它的图案显示为错误，不通知监听器 */
	private static final int MIN_POINTS = 4;

	/**
	 * Centers are indexed 0..8 row by row and are only filled in by onSizeChanged.
	 */
	private final float[] centerX = new float[9];
	private final float[] centerY = new float[9];
	/**
	 * Mirrors membership in pattern, so each point can enter the pattern once per drawing.
	 */
	private final boolean[] selected = new boolean[9];
	private final List<Integer> pattern = new ArrayList<Integer>();
	private float pointRadius;
	/**
	 * The touch radius is 0.4 of a cell against a drawn radius of 0.3, so a finger slightly
	 * outside the ring still counts.
	 */
	private float touchRadius;
	private float fingerX, fingerY;
	private boolean drawing;
	private boolean error;
	/**
	 * Updated only for accepted patterns, so a too-short attempt leaves the previous value in
	 * place.
	 */
	private String settedPassword = "";
	private PatternSetupListener listener;

	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PatternUnlockView(Context context) {
		this(context, null);
	}

	public PatternUnlockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		circlePaint.setStyle(Paint.Style.STROKE);
		circlePaint.setStrokeWidth(AppUtils.dip2px(context, 2));
		dotPaint.setStyle(Paint.Style.FILL);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(AppUtils.dip2px(context, 4));
		linePaint.setStrokeCap(Paint.Cap.ROUND);
	}

	public void setOnCompleteListener(PatternSetupListener listener) {
		this.listener = listener;
	}

	/**
	 * @return 最近一次画完的图案，如 "12369"；还没有画过时为 ""
	 */
	public String getSettedPassword() {
		return settedPassword;
	}

	/**
	 * 清除盘上的图案
	 */
	public void clearPattern() {
		// Resets the drawing state but keeps settedPassword.
		pattern.clear();
		for (int i = 0; i < 9; i++) {
			selected[i] = false;
		}
		drawing = false;
		error = false;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 默认为正方形：高度不定时取宽度
		int width = MeasureSpec.getSize(widthMeasureSpec);
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			// With no width constraint, the view asks for 300dp.
			width = AppUtils.dip2px(getContext(), 300);
		}
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		if (heightMode == MeasureSpec.UNSPECIFIED) {
			height = width;
		} else if (heightMode == MeasureSpec.AT_MOST) {
			// Under AT_MOST the height is capped by the width: 600 wide with 400 allowed gives
			// 400, while 600 wide with 800 allowed gives 600.
			height = Math.min(width, height);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The grid is a square as wide as the smaller padded side, centered along the other side.
		// For w=600, h=800 and no padding: side is 600, cell is 200, top is 100, and the middle
		// point sits at (300, 400).
		float side = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
		float cell = side / 3;
		float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - side) / 2;
		float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - side) / 2;
		for (int i = 0; i < 9; i++) {
			// i % 3 is the column and i / 3 is the row, so index 5 sits in column 2, row 1.
			centerX[i] = left + cell * (i % 3 + 0.5f);
			centerY[i] = top + cell * (i / 3 + 0.5f);
		}
		pointRadius = cell * 0.3f;
		touchRadius = cell * 0.4f;
	}

	// 手指所在的点，没有时为 -1
	private int hitPoint(float x, float y) {
		// The first match is returned. Touch circles span 0.8 of a cell while centers are a full
		// cell apart, so at most one point can match.
		for (int i = 0; i < 9; i++) {
			float dx = x - centerX[i];
			float dy = y - centerY[i];
			if (dx * dx + dy * dy <= touchRadius * touchRadius) {
				return i;
			}
		}
		return -1;
	}

	private void addPoint(int index) {
		if (!pattern.isEmpty()) {
			// 两点连线正好穿过的中间点（如 1 到 3 穿过 2）先补上
			int last = pattern.get(pattern.size() - 1);
			// Summing the rows and columns of both ends gives twice the midpoint, which is a grid
			// point only when both sums are even. Tracing: 0 to 2 gives row 0 and col 2, so the
			// middle is 1. 0 to 8 gives 2 and 2, so the middle is 4. 0 to 5 gives row 1, which is
			// odd, so nothing is inserted.
			int row = last / 3 + index / 3;
			int col = last % 3 + index % 3;
			if (row % 2 == 0 && col % 2 == 0) {
				int middle = row / 2 * 3 + col / 2;
				// A middle point already in the pattern is skipped rather than added twice.
				if (!selected[middle]) {
					selected[middle] = true;
					pattern.add(middle);
				}
			}
		}
		selected[index] = true;
		pattern.add(index);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			// A disabled view does not consume the touch, so it passes on to other views.
			return false;
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new press erases the previous drawing and its error color before tracking starts.
			clearPattern();
			drawing = true;
			// Stops the parent from taking over the gesture, for example to scroll, while the
			// finger draws.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves and releases that arrive after a cancel are consumed but ignored.
			if (!drawing) {
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!drawing) {
				return true;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			clearPattern();
			return true;
		default:
			return true;
		}
		// 按下、移动和抬起时都检查手指经过的点
		int hit = hitPoint(x, y);
		// The release position is also hit-tested, so a point under the lifting finger still joins
		// the pattern.
		if (hit >= 0 && !selected[hit]) {
			addPoint(hit);
		}
		fingerX = x;
		fingerY = y;
		if (event.getAction() == MotionEvent.ACTION_UP) {
			drawing = false;
			// A 3-point pattern, for example, is drawn in the error color until the next press,
			// and the listener is not called.
			if (pattern.size() < MIN_POINTS) {
				error = true;
			} else {
				StringBuilder sb = new StringBuilder();
				for (int index : pattern) {
					// Indices are written 1-based, so the pattern [0, 1, 2, 5, 8] becomes "12369".
					sb.append(index + 1);
				}
				settedPassword = sb.toString();
				if (listener != null) {
					listener.onPatternFinished();
				}
			}
		}
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int activeColor = error ? COLOR_ERROR : COLOR_SELECTED;
		linePaint.setColor(activeColor);
		for (int i = 1; i < pattern.size(); i++) {
			int from = pattern.get(i - 1);
			int to = pattern.get(i);
			canvas.drawLine(centerX[from], centerY[from], centerX[to], centerY[to], linePaint);
		}
		// The line to the finger is drawn only while a touch is in progress; after release only
		// the fixed segments remain.
		if (drawing && !pattern.isEmpty()) {
			int last = pattern.get(pattern.size() - 1);
			canvas.drawLine(centerX[last], centerY[last], fingerX, fingerY, linePaint);
		}
		for (int i = 0; i < 9; i++) {
			int color = selected[i] ? activeColor : COLOR_NORMAL;
			circlePaint.setColor(color);
			canvas.drawCircle(centerX[i], centerY[i], pointRadius, circlePaint);
			if (selected[i]) {
				dotPaint.setColor(color);
				// The filled center dot is a third of the ring radius.
				canvas.drawCircle(centerX[i], centerY[i], pointRadius / 3, dotPaint);
			}
		}
	}
}
