/*
 * Right title-bar action of the prize exchange screen; a click opens the exchange-record list by
 * pushing that sub-view through the data store.
 */
package com.torretor.torretor.subview;

import android.view.View;
import android.view.View.OnClickListener;

import com.torretor.torretor.enumtype.SubViewEnum;

final class ExchangeRecordListener implements OnClickListener {

	final IntegralExchangeSubView owner;

	ExchangeRecordListener(IntegralExchangeSubView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		this.owner.getDataStore().pushView(SubViewEnum.MYINTEGRALEXCHANGELIST);
	}
}
