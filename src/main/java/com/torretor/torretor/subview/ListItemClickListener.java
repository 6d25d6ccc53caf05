/*
 * Row click handler for BankCardSelectSubView's card list; it stores the tapped card under
 * chooseResultKey and pops back to the previous screen.
 */
package com.torretor.torretor.subview;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.torretor.torretor.util.ExtraKeys;

//ListView点击事件处理类(将选择的银行卡数据保存在dataStore中，并pop出当前界面)
final class ListItemClickListener implements AdapterView.OnItemClickListener {
	final BankCardSelectSubView owner;

	ListItemClickListener(BankCardSelectSubView view) {
		owner = view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// An empty search box means rows index bankCards, otherwise filteredCards. Positions are
		// offset by one, so row 1 maps to element 0.
		if (TextUtils.isEmpty(owner.searchInput.getText().toString())) {
			owner.getDataStore().putParam(
					ExtraKeys.chooseResultKey,
					owner.bankCards.get(position - 1));
		} else {
			owner.getDataStore().putParam(
					ExtraKeys.chooseResultKey,
					owner.filteredCards.get(position - 1));
		}
		owner.getDataStore().popView();
	}
}
