package com.torretor.torretor.subview;

import android.content.DialogInterface;
import android.util.Log;

import com.torretor.torretor.model.DetailRecord;
import com.torretor.torretor.request.WebTaskLauncher;

/**
 * Sends the exchange for this row's prize with tag 2. IntegralExchangeSubView.onSuccess answers
 * that tag with a success toast. From an ExchangeButtonClickListener the owner chain runs
 * listener, adapter, fragment: the fragment is both the callback and the source of the tag, so the
 * response reaches its onSuccess as an exchange.
 */
final class ExchangeConfirmListener implements DialogInterface.OnClickListener {

	final ExchangeClickListener owner;

	final ExchangeButtonClickListener buttonOwner;

	private final DetailRecord prize;

	ExchangeConfirmListener(ExchangeClickListener owner, DetailRecord prize) {
		this.owner = owner;
		this.buttonOwner = null;
		this.prize = prize;
	}

	ExchangeConfirmListener(ExchangeButtonClickListener buttonOwner, DetailRecord record) {
		this.owner = null;
		this.buttonOwner = buttonOwner;
		this.prize = record;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (buttonOwner != null) {
			Log.e("积分id=", prize.id);
			WebTaskLauncher.addIntegralExchange(buttonOwner.owner.owner.activity,
					"正在加载数据", buttonOwner.owner.owner,
					buttonOwner.owner.owner.exchangeRequestTag, prize.id);
			return;
		}
		WebTaskLauncher.addIntegralExchange(this.owner.adapter.owner.activity, "正在加载数据",
				this.owner.adapter.owner, 2, this.prize.id);
	}
}
