/*
 * Shows the message center. Each setupTitleBar calls refresh, which clears the shared messages
 * list and requests messages through WebTaskLauncher. Results with tag 0 arrive in onSuccess, are
 * appended, and a new MessageAdapter is attached. The adapter and the item-click listener read
 * this view's messages list directly. Load-more requests append to the same list without clearing
 * it, and errors stop the list's refresh and load-more indicators.
 */
package com.torretor.torretor.subview;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.model.LabelledRecord;
import com.torretor.torretor.request.WebTaskLauncher;
import com.torretor.torretor.util.AppConfig;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.widge.NewXListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表类
 */
public final class MessageListView extends BaseSubView implements
		WebRequestCallback {

	public MessageListView(CMMMainActivity activity) {
		super(activity);
	}

	/** 首页数量 **/
	private final int firstPage = 0;
	/** 页码 **/
	private int pageIndex = 1;
	/** 每页条数 **/
	private int pageSize = 20;
	/** 消息列表 **/
	List<LabelledRecord> messages;
	/** 消息列表控件 **/
	private NewXListView listView;
	/** 消息列表适配器 **/
	private MessageAdapter adapter;
	/** 空白页 **/
	private ImageView emptyView;

	@Override
	final void initView() {
		// The list is created here, before any listener or adapter can read it.
		messages = new ArrayList<LabelledRecord>();
		contentView = inflater.inflate(R.layout.subview_message, null);
		listView = (NewXListView) contentView
				.findViewById(R.id.fragment_message_listview);
		listView.setPullLoadEnable(false);
		/** 空白页 **/
		emptyView = (ImageView) contentView
				.findViewById(R.id.fragment_message_empty);

		listView.setXListViewListener(new MessageListListener(MessageListView.this));
		listView.setOnItemClickListener(new MessageItemClickListener(MessageListView.this));
	}

	@Override
	public void onNetworkError(WebException exc) {
		// The list stops waiting.
		listView.stopLoadMore();
		listView.stopRefresh();
	}

	@Override
	public void onError(WebException exc) {
		AppUtils.showToast(this.activity, exc.msg);
		// After the toast, reuses onNetworkError to stop both indicators.
		onNetworkError(exc);
	}

	@Override
	public void onSuccess(Object data, int tag) {
		if (tag == 0) {
			List<LabelledRecord> msgList = (List<LabelledRecord>) data;
			// 下拉刷新或者刚开始的情况
			listView.stopLoadMore();
			listView.stopRefresh();
			// A page shorter than pageSize is taken as the last one; after refresh pageSize is 1,
			// so only an empty result turns load-more off.
			if (msgList.size() < pageSize) {
				listView.setPullLoadEnable(false);
			}
			// Appends to the list; refresh has cleared it first. The empty image shows only when
			// the combined list is empty.
			messages.addAll(msgList);
			if (messages.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.GONE);
			}
			// A new adapter is set on every success, instead of notifying the old one.
			adapter = new MessageAdapter(MessageListView.this);
			listView.setAdapter(adapter);

			// 设置本地消息读取时间
			Context context = this.activity;
			long timeLong = System.currentTimeMillis();
			// Saves the time of this successful load as message_time in the private user_info
			// preferences.
			SharedPreferences spf = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = spf.edit();
			editor.putLong("message_time", timeLong);
			editor.commit();
		}
	}

	/*
	 * 导航设置：标题
	 */
	@Override
	public String getTitle() {
		return "消息中心";
	}

	/*
	 * 导航设置：按钮显示
	 */
	@Override
	public void setupTitleBar() {
		// Reloads from the first page every time the title bar is set up.
		refresh();
		super.setupTitleBar();

	}

	/*
	 * 导航设置：返回键监听
	 */
	@Override
	public View.OnClickListener getLeftButtonListener() {
		return new BackClickListener(MessageListView.this);
	}

	/*
	 * 导航设置：返回键文字
	 */
	@Override
	public String getLeftButtonText() {
		return "返回";
	}

	/*
	 * 获取第一页数据
	 */
	public void refresh() {
		// Clearing before the request drops the old messages even if the request then fails.
		messages.clear();
		// firstPage is 0, so pageSize becomes 1 here.
		pageSize = firstPage + 1;
		String userIdParam = "" + AppConfig.userId;
		new StringBuilder(String.valueOf(pageSize)).toString();

		// 请求消息数据
		WebTaskLauncher.loadMessages(MessageListView.this.activity, true,
				"正在加载数据", this);
	}

	/*
	 * 加载更多
	 */
	public void loadMore() {
		// Each load-more raises pageSize by one; after a refresh it goes 1, 2, 3.
		pageSize++;
		new StringBuilder(String.valueOf(pageIndex)).toString();
		new StringBuilder(String.valueOf(pageSize)).toString();

		// 请求网络信息
		WebTaskLauncher.loadMessages(MessageListView.this.activity, false,
				"正在加载数据", this);
	}
}
