package com.torretor.torretor.subview;

import android.content.DialogInterface;

import com.torretor.torretor.model.DetailRecord;
import com.torretor.torretor.request.WebTaskLauncher;

/**
 * Sends the exchange for this row's prize with tag 2. IntegralExchangeSubView.onSuccess answers
 * that tag with a success toast.
 */
final class ExchangeConfirmListener implements DialogInterface.OnClickListener {

	final ExchangeClickListener owner;

	private final DetailRecord prize;

	ExchangeConfirmListener(ExchangeClickListener owner, DetailRecord prize) {
		this.owner = owner;
		this.prize = prize;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		WebTaskLauncher.addIntegralExchange(this.owner.adapter.owner.activity, "正在加载数据",
				this.owner.adapter.owner, 2, this.prize.recordId);
	}
}
