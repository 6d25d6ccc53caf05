/*
 * Click listener for one sub-account row. For a successful record it requests the purchase
 * contract, and AgreementTaskCallback opens the returned HTML in the web view. For a failed record
 * it shows that record's errorMsg as a toast.
 */
package com.torretor.torretor.subview;

import android.view.View;

import com.torretor.torretor.model.FlaggedRecord;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.webservice.RequestParameter;
import com.torretor.torretor.webtask.OrderAgreementTask;

final class SubAccountClickListener implements View.OnClickListener {
	final ProductAccountSubView outerView;
	private final FlaggedRecord subAccount;
	
	SubAccountClickListener(ProductAccountSubView outerView, FlaggedRecord subAccount) {
		this.outerView=outerView;
		this.subAccount = subAccount;
		
	}

	@Override
	public final void onClick(View v) {
		
		// The success flag comes from the sub-account JSON parsed by
		// ProductAccountSubView.onSuccess.
		if(subAccount.success)
		{
			Integer productSubAccountId = subAccount.id;
			OrderAgreementTask webtask = new OrderAgreementTask(
					this.outerView.activity, true, false, "加载中...",
					new AgreementTaskCallback(this));
			webtask.setTag(1);
			// The sub-account id is sent as a string, and tag 1 is passed back to the callback.
			webtask.execute(new RequestParameter("productSubAccountId","" + productSubAccountId));
		}
		else
		{				
			AppUtils.showToast(this.outerView.activity, this.subAccount.errorMsg);
		}			
	}
}
