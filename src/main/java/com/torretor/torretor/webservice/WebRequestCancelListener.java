/*
 * Attached to a task's loading dialog, it clears the task's running flag and cancels the task with
 * interruption when the user cancels the dialog, so the task's result is not delivered to its
 * callback.
 */
package com.torretor.torretor.webservice;

import android.content.DialogInterface;

import com.torretor.torretor.util.AppUtils;

/**
 * 进度条监听类
 * 
 * 
 */
final class WebRequestCancelListener implements
		DialogInterface.OnCancelListener {
	/**
	 * 所属请求任务
	 */
	final WebRequestTask task;

	WebRequestCancelListener(WebRequestTask task) {
		this.task = task;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		AppUtils.noop();
		this.task.running = false;
		this.task.cancel(true);
		if (this.task.callback != null) {
		}
	}
}
