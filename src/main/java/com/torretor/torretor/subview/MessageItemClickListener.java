/*
 * Opens the detail of a tapped message: it stores the record under ExtraKeys.messageKey and then
 * pushes the message detail view, which reads that key when it is built.
 */
package com.torretor.torretor.subview;

import android.view.View;
import android.widget.AdapterView;

import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.navigation.SubViewNavigator;
import com.torretor.torretor.util.ExtraKeys;

/**
 * 消息列表项目点击事件监听器
 */
final class MessageItemClickListener implements AdapterView.OnItemClickListener {

	/** 消息视图 **/
	final MessageListView messageView;

	MessageItemClickListener(MessageListView messageView) {
		this.messageView = messageView;
	}

	/**
	 * 点击列表项目
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions above the message count, such as a footer row, are ignored.
		if (position > messageView.messages.size()) {
			return;
		}
		// The list has a header row, so positions start at 1.
		SubViewNavigator.putParam(ExtraKeys.messageKey, messageView.messages.get(position - 1));
		messageView.getDataStore().pushView(SubViewEnum.MESSAGEDETAIL);
	}
}
