/*
 * Binds the message list view's messages to list rows and reads that list directly on every call,
 * so the count and items follow its current contents.
 */
package com.torretor.torretor.subview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torretor.torretor.R;
import com.torretor.torretor.model.LabelledRecord;

/**
 * 消息列表适配器
 */
final class MessageAdapter extends BaseAdapter {

	/** 消息列表视图 **/
	final MessageListView messageView;

	MessageAdapter(MessageListView messageView) {
		this.messageView = messageView;
	}

	@Override
	public int getCount() {
		return messageView.messages.size();
	}

	/**
	 * 获取某个选项
	 * 
	 * @param position
	 *            选项位置
	 * @return 消息记录对象
	 */
	private LabelledRecord getMessage(int position) {

		return messageView.messages.get(position);
	}

	public Object getItem(int position) {
		return getMessage(position);
	}

	public long getItemId(int position) {
		// Row ids are simply the row positions.
		return position;
	}

	/**
	 * 获取列表项视图
	 */
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Reuses a recycled row when one is given; otherwise it inflates messages_list_item.
		if (view == null) {
			view = View.inflate(messageView.activity,
					R.layout.messages_list_item, null);
		}
		LabelledRecord messageItem = getMessage(position);
		/** 界面组件声明 **/
		TextView title = (TextView) view.findViewById(R.id.message_item_title); // 标题
		TextView time = (TextView) view.findViewById(R.id.message_item_date); // 时间
		ImageView dot = (ImageView) view.findViewById(R.id.message_item_dot); // 消息小红点
		// The unread dot is shown on every row, whatever the record.
		dot.setVisibility(View.VISIBLE);
		dot.bringToFront(); // 放在上面
		view.findViewById(R.id.message_item_divider); // 分割线

		// The row's title line shows the record's messageContent, and its date shows createTime.
		title.setText(messageItem.messageContent);
		time.setText(messageItem.createTime);
		return view;
	}
}
