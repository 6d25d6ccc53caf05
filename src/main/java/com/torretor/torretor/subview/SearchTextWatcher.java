/*
 * Filters BankCardSelectSubView's card list as the search text changes. afterTextChanged rebuilds
 * filteredCards from bankCards by substring match on each card's toString and sets a new
 * TextListAdapter over the result; an empty query restores the full list.
 */
package com.torretor.torretor.subview;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

//TextWatcher的实现类，监听查询输入改变事件
final class SearchTextWatcher implements TextWatcher {
	final BankCardSelectSubView owner;

	SearchTextWatcher(BankCardSelectSubView view) {
		owner = view;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	// 根据输入框内容，过滤搜索列表
	@Override
	public void afterTextChanged(Editable s) {
		if (s != null) {
			if (!TextUtils.isEmpty(s.toString())) {
				// Cleared first so that matches from the previous query do not pile up. Matching
				// is case-sensitive, so "工商" keeps every card whose text contains it.
				owner.filteredCards.clear();
				for (Object item : owner.bankCards) {
					if (item.toString().contains(s.toString())) {
						owner.filteredCards.add(item);
					}
				}
				owner.bankList.setAdapter(new TextListAdapter(owner,
						owner.filteredCards));
			} else {
				owner.bankList.setAdapter(new TextListAdapter(owner,
						owner.bankCards));
			}
		}

	}
}
