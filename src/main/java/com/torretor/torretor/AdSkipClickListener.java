/*
 * Skips the ad at once: it removes the scheduled jumpRunnable so the timed jump cannot run as
 * well, then calls jumpToMain directly.
 */
package com.torretor.torretor;

import android.view.View;
import android.view.View.OnClickListener;

final class AdSkipClickListener implements OnClickListener {

	final AdActivity activity;
	
	AdSkipClickListener(AdActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.delayHandler.removeCallbacks(activity.jumpRunnable);
		activity.jumpToMain();
	}
}
