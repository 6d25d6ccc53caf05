/*
 * Runs the send-code button's countdown, one message per second, sharing countdownSeconds and
 * countdownWhat with PayPasswordSubView.onSuccess.
 */
package com.torretor.torretor.subview;

import android.os.Handler;
import android.os.Message;

// 1000ms 更新一次显示的剩余时间
final class PayPasswordCountdownHandler extends Handler {
		
		final PayPasswordSubView subView;
		PayPasswordCountdownHandler(PayPasswordSubView view) {
			this.subView = view;
		}
		public void dispatchMessage(Message msg) {
			if (msg.what == subView.countdownWhat) {
				// Each message decrements, reposts itself and shows the count. Starting from 60,
				// messages show 59 down to 0, and the 61st finds 0 and restores the button.
				if (subView.countdownSeconds > 0) {
					subView.countdownSeconds--;
					subView.countdownHandler.sendEmptyMessageDelayed(subView.countdownWhat, 1000);
					// 按钮显示剩余时间。
					subView.sendCodeButton.setText("剩余" + subView.countdownSeconds + "秒");
				}else {
					subView.sendCodeButton.setEnabled(true);
					subView.sendCodeButton.setText("获取验证码");
				}
			}
			super.dispatchMessage(msg);
		}
	}
