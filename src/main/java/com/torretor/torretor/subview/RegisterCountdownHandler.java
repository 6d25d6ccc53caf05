/*
 * Ticks the register view's resend countdown once a second, showing the seconds left and
 * re-enabling the resend button when it reaches zero.
 */
package com.torretor.torretor.subview;

import android.os.Handler;
import android.os.Message;

/** 倒计时处理器 */
final class RegisterCountdownHandler extends Handler {

	final RegisterView owner;

	RegisterCountdownHandler(RegisterView owner) {
		this.owner = owner;
	}

	/**
	 * 处理倒计时回调方法
	 * 
	 * @param msg
	 *            消息
	 */
	@Override
	public final void dispatchMessage(Message msg) {
		// Every message counts as a tick, whatever its what value.
		owner.secondsLeft--;
		if (owner.secondsLeft <= 0) {
			// Reloads 5 for the next countdown. Example: from 5, ticks show 4, 3, 2, 1, and the
			// fifth tick enables the button.
			owner.secondsLeft = 5;
			owner.resendButton.setText("点击重新获取");
			owner.resendButton.setEnabled(true);
		} else {
			owner.resendButton.setText(new StringBuilder(
					String.valueOf(owner.secondsLeft)).append("秒后重新获取")
					.toString());
			owner.countdownHandler.sendEmptyMessageDelayed(0, 1000);
			owner.resendButton.setEnabled(false);
		}
		super.dispatchMessage(msg);
	}
}
