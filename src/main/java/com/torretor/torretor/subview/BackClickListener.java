/*
 * Pops the data store's view stack on a back click, for either a message list or an award detail
 * owner; each constructor sets one of the two fields, and onClick uses whichever one is non-null.
 */
package com.torretor.torretor.subview;

import android.view.View;

/**
 * 返回按钮事件监听器
 */
final class BackClickListener implements View.OnClickListener {

	/** 消息列表 **/
	final MessageListView messageView;

	/** 积分明细 **/
	final AwardDetailFragment owner;

	BackClickListener(MessageListView messageView) {
		this.messageView = messageView;
		this.owner = null;
	}

	BackClickListener(AwardDetailFragment owner) {
		this.messageView = null;
		this.owner = owner;
	}

	/**
	 * 返回到上一界面
	 */
	@Override
	public void onClick(View v) {
		if (messageView != null) {
			messageView.getDataStore().popView();
		} else {
			owner.getDataStore().popView();
		}
	}
}
