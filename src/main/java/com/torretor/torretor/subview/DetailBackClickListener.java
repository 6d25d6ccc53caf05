/*
 * Pops the message detail view off its data store's view stack when the back button is clicked.
 */
package com.torretor.torretor.subview;

import android.view.View;

/**
 * 详情返回按钮事件监听器
 */
final class DetailBackClickListener implements View.OnClickListener {

	/** 消息详情 **/
	final MessageDetailView detailView;

	DetailBackClickListener(MessageDetailView detailView) {
		this.detailView = detailView;
	}

	/**
	 * 返回到上一界面
	 */
	@Override
	public void onClick(View v) {
		detailView.getDataStore().popView();
	}
}
