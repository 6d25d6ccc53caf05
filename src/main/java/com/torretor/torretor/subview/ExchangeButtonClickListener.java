/*
 * On tap, opens a confirmation dialog naming the record's prize. The confirm listener is given the
 * record and the cancel listener is given this listener. The activity is reached through the
 * adapter's owner fragment.
 */
package com.torretor.torretor.subview;

import android.view.View;

import com.torretor.torretor.model.DetailRecord;
import com.torretor.torretor.util.AppUtils;

final class ExchangeButtonClickListener implements View.OnClickListener {
	private final DetailRecord record;
	final ExchangeAdapter owner;
	ExchangeButtonClickListener(ExchangeAdapter el, DetailRecord record) {
		owner = el;
		this.record = record;
	}

	@Override
	public void onClick(View v) {
		AppUtils.showConfirmDialog(owner.owner.activity,"是否确认兑换" + this.record.prizeName + "?","确定","取消",new ExchangeConfirmListener(this,this.record),new ExchangeCancelListener(this));
	}
}
