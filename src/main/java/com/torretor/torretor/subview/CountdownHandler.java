/*
 * Drives the resend countdown of ForgetPasswordSubView. Each tick lowers the owner's seconds,
 * schedules the next tick one second later and relabels the button, until zero re-enables the
 * button.
 */
package com.torretor.torretor.subview;

import android.os.Handler;
import android.os.Message;

final class CountdownHandler extends Handler {

	final ForgetPasswordSubView owner;

	CountdownHandler(ForgetPasswordSubView owner) {
		this.owner = owner;
	}

	@Override
	public final void dispatchMessage(Message message) {
		if (message.what == this.owner.tickMessage) {
			// Starting from 60, the ticks show 59 down to 0, and the tick after 0 restores the
			// button.
			if (this.owner.countdownSeconds > 0) {
				this.owner.countdownSeconds--;
				this.owner.handler.sendEmptyMessageDelayed(this.owner.tickMessage,
						1000);
				this.owner.sendCodeButton.setText("剩余"
						+ this.owner.countdownSeconds + "秒");
			} else {
				this.owner.sendCodeButton.setEnabled(true);
				this.owner.sendCodeButton.setText("获取验证码");
			}
		}
		super.dispatchMessage(message);
	}
}
