package com.torretor.torretor.subview;

import android.view.View;

/**
 * 返回按钮事件监听器
 */
final class BackClickListener implements View.OnClickListener {

	/** 消息列表 **/
	final MessageListView messageView;

	BackClickListener(MessageListView messageView) {
		this.messageView = messageView;
	}

	/**
	 * 返回到上一界面
	 */
	@Override
	public void onClick(View v) {
		messageView.getDataStore().popView();
	}
}
