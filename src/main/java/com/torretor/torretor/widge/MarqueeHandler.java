package com.torretor.torretor.widge;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 0 moves the marquee text left by its speed and redraws; once the text has left the view
 * it starts again from the scroll width. Stops while the view is detached.
 */
final class MarqueeHandler extends Handler {

	final MarqueeTextView view;

	MarqueeHandler(MarqueeTextView view) {
		super(Looper.getMainLooper());
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 0 || view.detached) {
			return;
		}
		view.currentPosition -= view.speed;
		if (view.currentPosition < -view.textWidth) {
			view.currentPosition = view.scrollWidth;
		}
		view.invalidate();
		sendEmptyMessageDelayed(0, 20L);
	}
}
