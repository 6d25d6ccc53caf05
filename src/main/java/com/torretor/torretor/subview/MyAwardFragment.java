/*
 * Reward summary screen that shows the available score and two ticket counts, and links to three
 * sub-views. initView inflates the layout, wires the three layouts to onClick, then starts a
 * MyAwardListTask with no parameters. The data therefore loads each time initView runs, not on
 * title-bar setup. onSuccess fills the three texts when the reply's tag matches requestTag.
 * onClick maps each layout id to a pushView of MYGOOD, MYBUYING or MYVOUCHER.
 */
package com.torretor.torretor.subview;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.webservice.RequestParameter;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebResponse;
import com.torretor.torretor.webtask.MyAwardListTask;

public final class MyAwardFragment extends BaseSubView implements
		View.OnClickListener,WebRequestCallback {

	private RelativeLayout goodLayout;
	private RelativeLayout buyingLayout;
	private RelativeLayout voucherLayout;
	private TextView scoreText;
	private TextView ticketText;
	private TextView djqTicketText;
	/**
	 * Given to the task and checked in onSuccess to match its reply.
	 */
	private int requestTag = 0;

	public MyAwardFragment(CMMMainActivity start) {
		super(start);
	}

	@Override
	void initView() {
		this.contentView = this.inflater
				.inflate(R.layout.acvitity_my_award, null);
		scoreText = (TextView) contentView.findViewById(R.id.award_score_text);
		ticketText = (TextView) contentView.findViewById(R.id.award_ticket_text);
		djqTicketText = (TextView) contentView.findViewById(R.id.award_djq_ticket_text);
		goodLayout = (RelativeLayout) contentView
				.findViewById(R.id.award_good_layout);
		buyingLayout = (RelativeLayout) contentView
				.findViewById(R.id.award_buying_layout);
		voucherLayout = (RelativeLayout) contentView
				.findViewById(R.id.award_voucher_layout);
		goodLayout.setOnClickListener(this);
		buyingLayout.setOnClickListener(this);
		voucherLayout.setOnClickListener(this);

		// The request is started only after the text views are found, because onSuccess writes to
		// them.
		MyAwardListTask i = new MyAwardListTask(activity, true, false, "正在加载数据", this);
		i.setTag(requestTag);
		i.execute(new RequestParameter[0]);
	}

	@Override
	public void onError(WebException ex) {

	}

	@Override
	public void onSuccess(Object i, int tag) {
		if (tag == requestTag) {
			WebResponse response = (WebResponse) i;
			JSONObject o = response.data.getJSONObject("data");
			// Each value from the reply is joined to its unit suffix as a string before display.
			scoreText.setText(String.valueOf(o.getInteger("availableScore")+ "积分"));
			ticketText.setText(String.valueOf(o.getInteger("userTicketCount")+ "张可用"));
			djqTicketText.setText(String.valueOf(o.getInteger("userDjqTicketCount")+ "张可用"));
		}
	}

	@Override
	public void onNetworkError(WebException ex) {

	}
	@Override
	public View.OnClickListener getLeftButtonListener() {
		return new MyAwardBackClickListener(this);
	}

	@Override
	public String getLeftButtonText() {
		return "返回";
	}

	@Override
	public String getTitle() {
		return "我的奖励";
	}

	@Override
	public void onClick(View v) {
		// The tapped layout's id decides which view is pushed, and any other id is ignored.
		switch (v.getId()) {
			case R.id.award_good_layout:
				getDataStore().pushView(SubViewEnum.MYGOOD);
				break;
			case R.id.award_buying_layout:
				getDataStore().pushView(SubViewEnum.MYBUYING);
				break;
			case R.id.award_voucher_layout:
				getDataStore().pushView(SubViewEnum.MYVOUCHER);
				break;
			default:
				break;
		}
	}

}
