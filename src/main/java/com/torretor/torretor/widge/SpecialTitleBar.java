/*
 * A RelativeLayout bar with a red background, at least 48dp tall. It holds a left button group
 * (arrow, image, text) at the left edge, a title with an optional spinner in the center, and a
 * right button group (image, text) at the right edge. The fields below hold the button settings.
 * Each setter stores one value and calls updateLeftButton or updateRightButton, which recompute
 * every part's content and visibility from all the fields. The constructor runs both once, so by
 * default the left side shows the arrow and "返回" and the right button is hidden.
 */
package com.torretor.torretor.widge;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torretor.torretor.R;
import com.torretor.torretor.util.AppUtils;

/**
 * 标题栏：左侧返回箭头、图片与文字按钮，居中标题，右侧文字或图片按钮。
 * 左右按钮的 id 为 R.id.left_button 与 R.id.right_tv_btn。图片 id 为 -1 表示不显示图片。
 */
public class SpecialTitleBar extends RelativeLayout {
	private LinearLayout leftButton;
	private TextView arrowView;
	private ImageView leftImageView;
	private TextView leftTextView;
	private LinearLayout titleLayout;
	private TextView titleView;
	private ProgressBar titleProgress;
	private LinearLayout rightButton;
	private ImageView rightImageView;
	private TextView rightTextView;

	/**
	 * Defaults give a visible arrow and "返回" with no image on the left, and nothing on the right.
	 */
	private boolean arrowVisible = true;
	private int leftImgId = -1;
	private String leftText = "返回";
	private int rightImgId = -1;
	private String rightText;

	public SpecialTitleBar(Context context) {
		this(context, null);
	}

	public SpecialTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		int padding = AppUtils.dip2px(context, 12);
		int barHeight = AppUtils.dip2px(context, 48);
		setMinimumHeight(barHeight);
		setBackgroundColor(Color.rgb(0xE8, 0x47, 0x3C));

		leftButton = new LinearLayout(context);
		// These ids let other code look up the two buttons.
		leftButton.setId(R.id.left_button);
		leftButton.setOrientation(LinearLayout.HORIZONTAL);
		leftButton.setGravity(Gravity.CENTER_VERTICAL);
		leftButton.setPadding(padding, 0, padding, 0);
		arrowView = createText(context, "<", 20);
		leftButton.addView(arrowView);
		leftImageView = new ImageView(context);
		leftButton.addView(leftImageView);
		leftTextView = createText(context, null, 15);
		leftButton.addView(leftTextView);
		// The buttons are as tall as the bar's minimum height, so the tap area spans the full bar.
		LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
		leftParams.addRule(ALIGN_PARENT_LEFT);
		leftParams.addRule(CENTER_VERTICAL);
		addView(leftButton, leftParams);

		titleLayout = new LinearLayout(context);
		titleLayout.setOrientation(LinearLayout.HORIZONTAL);
		titleLayout.setGravity(Gravity.CENTER_VERTICAL);
		titleView = createText(context, null, 18);
		titleView.setSingleLine(true);
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		titleLayout.addView(titleView);
		titleProgress = new ProgressBar(context);
		int progressSize = AppUtils.dip2px(context, 18);
		LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(progressSize, progressSize);
		progressParams.leftMargin = AppUtils.dip2px(context, 6);
		// The spinner stays hidden until setTitleText is called with showProgress true.
		titleProgress.setVisibility(GONE);
		titleLayout.addView(titleProgress, progressParams);
		LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The title is centered in the whole bar, independent of the button widths; it is
		// single-line and ends in an ellipsis when too long.
		titleParams.addRule(CENTER_IN_PARENT);
		addView(titleLayout, titleParams);

		rightButton = new LinearLayout(context);
		rightButton.setId(R.id.right_tv_btn);
		rightButton.setOrientation(LinearLayout.HORIZONTAL);
		rightButton.setGravity(Gravity.CENTER_VERTICAL);
		rightButton.setPadding(padding, 0, padding, 0);
		rightImageView = new ImageView(context);
		rightButton.addView(rightImageView);
		rightTextView = createText(context, null, 15);
		rightButton.addView(rightTextView);
		LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
		rightParams.addRule(ALIGN_PARENT_RIGHT);
		rightParams.addRule(CENTER_VERTICAL);
		addView(rightButton, rightParams);

		updateLeftButton();
		updateRightButton();
	}

	/**
	 * Every text in the bar is white and vertically centered; a null text simply shows nothing.
	 */
	private TextView createText(Context context, String text, int size) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setTextColor(Color.WHITE);
		view.setTextSize(size);
		view.setGravity(Gravity.CENTER_VERTICAL);
		return view;
	}

	// 左侧按钮在有箭头、图片或文字时显示
	private void updateLeftButton() {
		arrowView.setVisibility(arrowVisible ? VISIBLE : GONE);
		// -1 means no image; any other value is passed to setImageResource as a drawable resource
		// id.
		if (leftImgId != -1) {
			leftImageView.setImageResource(leftImgId);
			leftImageView.setVisibility(VISIBLE);
		} else {
			// Clearing the drawable drops the previous image when the id goes back to -1.
			leftImageView.setImageDrawable(null);
			leftImageView.setVisibility(GONE);
		}
		leftTextView.setText(leftText);
		// isEmpty treats null and "" alike, so either hides the text.
		leftTextView.setVisibility(TextUtils.isEmpty(leftText) ? GONE : VISIBLE);
		boolean shown = arrowVisible || leftImgId != -1 || !TextUtils.isEmpty(leftText);
		// With no arrow, image or text, the group becomes INVISIBLE, keeping its place in the
		// layout while no longer receiving taps.
		leftButton.setVisibility(shown ? VISIBLE : INVISIBLE);
	}

	// 右侧按钮在有图片或文字时显示
	private void updateRightButton() {
		if (rightImgId != -1) {
			rightImageView.setImageResource(rightImgId);
			rightImageView.setVisibility(VISIBLE);
		} else {
			rightImageView.setImageDrawable(null);
			rightImageView.setVisibility(GONE);
		}
		rightTextView.setText(rightText);
		rightTextView.setVisibility(TextUtils.isEmpty(rightText) ? GONE : VISIBLE);
		// Unlike the left side there is no arrow, so the right button shows only with an image or
		// text.
		boolean shown = rightImgId != -1 || !TextUtils.isEmpty(rightText);
		rightButton.setVisibility(shown ? VISIBLE : INVISIBLE);
	}

	public void setText(String title) {
		// Changes only the title; the spinner keeps whatever visibility it had.
		titleView.setText(title);
	}

	/**
	 * @param showProgress 标题旁是否显示加载进度
	 */
	public void setTitleText(String title, boolean showProgress) {
		titleView.setText(title);
		titleProgress.setVisibility(showProgress ? VISIBLE : GONE);
	}

	public void setArrowVisibile(boolean visible) {
		arrowVisible = visible;
		// Each setter rebuilds the whole left group, so the setters can be called in any order.
		updateLeftButton();
	}

	public void setmLeftButtonImgId(int imgId) {
		leftImgId = imgId;
		updateLeftButton();
	}

	public void setmLeftButtonTxt(String text) {
		leftText = text;
		updateLeftButton();
	}

	public void setmRightButtonImgId(int imgId) {
		rightImgId = imgId;
		updateRightButton();
	}

	public void setmRightButtonTxt(String text) {
		rightText = text;
		updateRightButton();
	}

	public void setLeftButtonListener(View.OnClickListener listener) {
		// The listener sits on the whole group, so tapping the arrow, image or text all trigger
		// it.
		leftButton.setOnClickListener(listener);
	}

	public void setRightButtonListener(View.OnClickListener listener) {
		rightButton.setOnClickListener(listener);
	}
}
