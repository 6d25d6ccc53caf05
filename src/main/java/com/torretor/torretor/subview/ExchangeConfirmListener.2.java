package com.torretor.torretor.subview;

import android.content.DialogInterface;
import android.util.Log;

import com.torretor.torretor.model.DetailRecord;
import com.torretor.torretor.request.WebTaskLauncher;

/**
 * The owner chain runs listener, adapter, fragment. The fragment is both the callback and the
 * source of the tag, so the response reaches its onSuccess as an exchange.
 */
final class ExchangeConfirmListener implements DialogInterface.OnClickListener {
	private final DetailRecord record;
	final ExchangeButtonClickListener owner;
	ExchangeConfirmListener(ExchangeButtonClickListener owner, DetailRecord record)
	{
		this.owner = owner;
		this.record = record;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Log.e("积分id=", record.recordId);
		WebTaskLauncher.addIntegralExchange(owner.owner.owner.activity,
				"正在加载数据",owner.owner.owner,
				owner.owner.owner.exchangeRequestTag,record.recordId);
	}
}
