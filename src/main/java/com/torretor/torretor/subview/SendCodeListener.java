/*
 * Starts a SendBackPayPassCodeTask with no parameters on each tap. Its tag 0 matches
 * CODE_SEND_CODE, so PayPasswordSubView.onSuccess disables the button and starts the countdown.
 * Until that happens, every tap starts another request.
 */
package com.torretor.torretor.subview;

import android.view.View;

import com.torretor.torretor.webservice.RequestParameter;
import com.torretor.torretor.webtask.SendBackPayPassCodeTask;

// 发送验证码
final class SendCodeListener implements View.OnClickListener {
		
		final PayPasswordSubView subView;
		SendCodeListener(PayPasswordSubView subView) {
			this.subView = subView;
		}
		
		@Override
		public void onClick(View v) {
			SendBackPayPassCodeTask task = new SendBackPayPassCodeTask(subView.activity, true, false,
					"正在加载数据", subView);
			task.setTag(0);
			task.execute(new RequestParameter[0]);
		}
	}
