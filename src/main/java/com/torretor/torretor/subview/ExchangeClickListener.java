/*
 * Click handler for a prize row's button. It asks for confirmation first, and only the confirm
 * choice, through ExchangeConfirmListener, sends the exchange for this row's prize.
 */
package com.torretor.torretor.subview;

import android.view.View;
import android.view.View.OnClickListener;

import com.torretor.torretor.model.DetailRecord;
import com.torretor.torretor.util.AppUtils;

final class ExchangeClickListener implements OnClickListener {

	/**
	 * ExchangeConfirmListener reads this to reach the list screen, its activity and its callback.
	 */
	final PrizeListAdapter adapter;

	private final DetailRecord prize;

	ExchangeClickListener(PrizeListAdapter adapter, DetailRecord prize) {
		this.adapter = adapter;
		this.prize = prize;
	}

	@Override
	public final void onClick(View v) {
		AppUtils.showConfirmDialog(this.adapter.owner.activity, "是否确认兑换？",
				"确定", "取消", new ExchangeConfirmListener(this, this.prize),
				new ExchangeCancelListener(this));
		return;
	}
}
