/*
 * Keeps PurchaseView's net-amount preview in step with the amount field: after every edit it
 * stores the raw text on the owner, shows the deduction row, then lets updateDeduction decide
 * whether that row stays visible.
 */
package com.torretor.torretor.subview;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class AmountTextWatcher implements TextWatcher {

	final PurchaseView owner;

	AmountTextWatcher(PurchaseView owner) {
		this.owner = owner;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		owner.amountText = s.toString();
		owner.deductionLayout.setVisibility(View.VISIBLE);
		owner.updateDeduction(owner.amountText);
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

}
