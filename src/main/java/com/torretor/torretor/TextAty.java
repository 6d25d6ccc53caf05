/*
 * Bare screen with no title bar that inflates aty_text and keeps a reference to its CircleView
 * progress widget; nothing else is set up.
 */
package com.torretor.torretor;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.torretor.torretor.widge.CircleView;

public class TextAty extends Activity {
	CircleView progressView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		setContentView(R.layout.aty_text);
		progressView=(CircleView) findViewById(R.id.pro);
	}
}
