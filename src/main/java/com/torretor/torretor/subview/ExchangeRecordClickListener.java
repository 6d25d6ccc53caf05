/*
 * Right title-bar button of IntegralExchangeFragment; it pushes the MYINTEGRALEXCHANGELIST view
 * onto the owner's data store.
 */
package com.torretor.torretor.subview;

import android.view.View;

import com.torretor.torretor.enumtype.SubViewEnum;

final class ExchangeRecordClickListener implements View.OnClickListener {
	final IntegralExchangeFragment owner;
	ExchangeRecordClickListener(IntegralExchangeFragment owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.getDataStore().pushView(SubViewEnum.MYINTEGRALEXCHANGELIST);
	}
}
