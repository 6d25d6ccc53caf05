/*
 * Shows a progress bar with a thumb label that follows the value. layoutThumb inflates the layout
 * on its first call, then places the thumb from the bar's width, max and progress; setProgress
 * updates the bar and percent text, then repositions the thumb.
 */
package com.torretor.torretor.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torretor.torretor.R;
import com.torretor.torretor.util.AppUtils;

// 进度条
public class MyProgressBar extends LinearLayout {

	private ProgressBar progressBar;
	private FrameLayout thumbLayout;
	private TextView percentText;
	
	public MyProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Runs before layout, when widths are still 0.
		layoutThumb(context,0);
	}

	public MyProgressBar(Context context) {
		super(context);
		layoutThumb(context,0);
	}

	private void layoutThumb(Context context,float adjustLeft) {
		if (progressBar == null) {
			View view = View.inflate(context, R.layout.progress, this);
			progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
			thumbLayout = (FrameLayout) view.findViewById(R.id.thumb);
			percentText = (TextView) view.findViewById(R.id.thumb_text);
		}

		float width = progressBar.getWidth();
		float max = progressBar.getMax();
		// 将滑块中心对准当前进度位置
		float left = width * (progressBar.getProgress() / max) - thumbLayout.getWidth() / 2 + AppUtils.dip2px(getContext(), 10.0f) - adjustLeft;
		
		// Example: width 300, max 100, progress 50, thumb 40 wide and 10 dp as 20 px gives 150 -
		// 20 + 20 = 150.
		thumbLayout.setX(left);
	}

	public void setProgress(float progress) {
		
		progressBar.setProgress((int) progress);

		percentText.setText((int) progress + "%");

		float adjust = 0;
		// At 98 the thumb shifts 16 px left; at 96 or below, none.
		if(progress >96.0f){
			// 进度接近末端时微调滑块位置
			adjust = (progress - 90.0f) *2;
		}
		layoutThumb(this.getContext(), adjust);
	}
}
