/*
 * Pushes MESSAGECENTER onto the AssetsSubView's data store when tapped.
 */
package com.torretor.torretor.subview;

import android.view.View;

import com.torretor.torretor.enumtype.SubViewEnum;

final class MessageCenterClickListener implements View.OnClickListener {
	final AssetsSubView owner;
	MessageCenterClickListener(AssetsSubView owner)
	{
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.getDataStore().pushView(SubViewEnum.MESSAGECENTER);
	}
}
