package com.torretor.torretor.subview;

import android.view.View;

/**
 * Back button in the title bar: returns to the previous view through the owner's data store.
 * From the product detail one tap pops two views off the stack.
 */
final class BackClickListener2 implements View.OnClickListener {
	final AccountView owner;
	final ProductDetailView detailView;
	BackClickListener2(AccountView owner)
	{
		this.owner = owner;
		this.detailView = null;
	}
	BackClickListener2(ProductDetailView detailView) {
		this.owner = null;
		this.detailView = detailView;
	}
	@Override
	public void onClick(View v) {
		if (owner != null) {
			owner.getDataStore().popView();
		} else {
			this.detailView.getDataStore().popView();
			this.detailView.getDataStore().popView();
		}
	}
}
