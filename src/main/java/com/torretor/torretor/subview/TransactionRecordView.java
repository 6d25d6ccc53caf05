/*
 * Transaction record sub-view. initView inflates the layout and finds the record list and the
 * header image. Every setupTitleBar call starts a bank-flow list request before the base title bar
 * setup. The request reports back through this view's WebRequestCallback methods, and a service
 * error is shown as a toast.
 */
package com.torretor.torretor.subview;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.webservice.RequestParameter;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webtask.MyBankWaterListTask;

/**
 * 交易记录
 */
public final class TransactionRecordView extends BaseSubView implements
		WebRequestCallback {

	// 交易记录ListView
	private ListView recordList;

	private ImageView headerImage;

	public TransactionRecordView(CMMMainActivity activity) {
		super(activity);
	}

	@Override
	final void initView() {
		contentView = inflater.inflate(R.layout.transaction_record_layout, null);
		recordList = (ListView) contentView
				.findViewById(R.id.transaction_record_list);
		headerImage = (ImageView) contentView.findViewById(R.id.header_image);
	}

	@Override
	public final void onError(WebException error) {
		AppUtils.showToast(activity, error.msg);
	}

	@Override
	public final void onSuccess(Object response, int tag) {
	}

	@Override
	public final String getTitle() {
		return "交易记录";
	}

	@Override
	public final void onNetworkError(WebException error) {
	}

	/**
	 * 设置标题栏
	 */
	@Override
	public final void setupTitleBar() {
		// Started here rather than in initView, so the list is requested again each time this
		// view's title bar is set up. The loading message is passed to the task with the two
		// flags.
		MyBankWaterListTask task = new MyBankWaterListTask(activity, true,
				false, "正在加载数据", this);
		// Tag 0 identifies this request to onSuccess; it is the only request this view issues.
		task.setTag(0);
		// No parameters are sent; the empty array fills the varargs execute call.
		task.execute(new RequestParameter[0]);
		super.setupTitleBar();
	}

	/**
	 * 获取左侧按钮的事件处理监听器：返回
	 */
	@Override
	public final View.OnClickListener getLeftButtonListener() {
		return new TransactionBackListener(this);
	}

	@Override
	public final String getLeftButtonText() {
		return "返回";
	}
}
