/*
 * Shows one message: it takes the record stored under ExtraKeys.messageKey in the data store,
 * fills in the title, time and content, and gives a back button that pops this view through
 * DetailBackClickListener.
 */
package com.torretor.torretor.subview;

import android.view.View;
import android.widget.TextView;

import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.model.LabelledRecord;
import com.torretor.torretor.util.ExtraKeys;

public final class MessageDetailView extends BaseSubView {

	public MessageDetailView(CMMMainActivity activity) {
		super(activity);
	}

	/*
	 * 初始化
	 */
	@Override
	final void initView() {
		// The record must be stored before this view is built; if it is missing, reading its
		// fields below throws.
		LabelledRecord messageDetailItem = (LabelledRecord) getDataStore()
				.getParam(ExtraKeys.messageKey);
		/** 界面组件声明 **/
		contentView = inflater.inflate(R.layout.messages_detail, null);
		TextView title = (TextView) contentView
				.findViewById(R.id.messages_detail_title);
		TextView time = (TextView) contentView
				.findViewById(R.id.messages_detail_time);
		TextView content = (TextView) contentView
				.findViewById(R.id.messages_detail_content);
		// title is the title; createTime the time and messageContent the content, as in the list.
		title.setText(messageDetailItem.title);
		time.setText(messageDetailItem.createTime);
		content.setText(messageDetailItem.messageContent);
	}

	@Override
	public String getTitle() {
		return "消息详情";
	}

	/**
	 * 导航设置：返回键监听
	 */
	@Override
	public View.OnClickListener getLeftButtonListener() {
		return new DetailBackClickListener(MessageDetailView.this);
	}

	/*
	 * 导航设置：返回键文字
	 */
	@Override
	public String getLeftButtonText() {
		return "返回";
	}
}
