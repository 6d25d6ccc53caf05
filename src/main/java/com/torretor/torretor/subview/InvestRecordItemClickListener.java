/*
 * Row click handler for InvestListView that passes the tapped record to the next view through
 * SubViewNavigator's shared parameters and then pushes the transaction-records view.
 */
package com.torretor.torretor.subview;

import android.view.View;
import android.widget.AdapterView;

import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.navigation.SubViewNavigator;
import com.torretor.torretor.util.ExtraKeys;

final class InvestRecordItemClickListener implements AdapterView.OnItemClickListener {

	final InvestListView owner;

	InvestRecordItemClickListener(InvestListView investListView) {
		owner = investListView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter index is the list position minus one, so position 1 opens record 0.
		SubViewNavigator.putParam(ExtraKeys.transationRecorderItemKey, owner.adapter.getRecord(position - 1));
		owner.getDataStore().pushView(SubViewEnum.TRANSATIONRECORDS);
	}
}
