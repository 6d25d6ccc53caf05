/*
 * Timer task that calls CMMMainActivity.refresh with its activity each time it fires, on the
 * timer's own thread.
 */
package com.torretor.torretor;

import java.util.TimerTask;

final class RefreshTimerTask extends TimerTask {
	final CMMMainActivity activity;
	
	RefreshTimerTask(CMMMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		CMMMainActivity.refresh(activity);
	}
	
}
