/*
 * Maps a tapped drawer row to a sub-view pushed onto the owner's data store. Rows 1, 2, 4 and 5
 * open their view only when owner.account.identityConfirmed is true, and otherwise open
 * IDENTITYCONFIRM. Rows 0 and 3 open their view without that check. Each branch catches any
 * exception and prints its stack trace, so a failed push does not escape the click handler.
 */
package com.torretor.torretor.subview;

import android.view.View;
import android.widget.AdapterView;

import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.navigation.SubViewNavigator;
import com.torretor.torretor.util.ExtraKeys;

final class DrawerItemClickListener implements AdapterView.OnItemClickListener {
	final AssetsSubView owner;
	DrawerItemClickListener(AssetsSubView owner){
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0:
			try
			{
				// The account is stored as a parameter before pushView, so it is in place when the
				// account center view opens.
				SubViewNavigator.putParam(ExtraKeys.userInfoKey, owner.account);
				owner.getDataStore().pushView(SubViewEnum.ACOUNTCENTER);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 1:
			try
			{
				// Row 1 opens the deal record view only for a confirmed identity.
				if(owner.account.identityConfirmed){
					owner.getDataStore().pushView(SubViewEnum.DEALRECORD);
				}else{
					owner.getDataStore().pushView(SubViewEnum.IDENTITYCONFIRM);
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}

			break;
		case 2:
			try
			{
				if(owner.account.identityConfirmed){
					// Row 2 stores the page address in the navigator's parameters before pushing
					// INVEST_RECORD, so that view can read it when it opens.
					SubViewNavigator.putParam(ExtraKeys. customerWebViewUrlKey, "http://www.app-host.example/mobile//mycurrPlan?showNav=0");
					owner.getDataStore().pushView(SubViewEnum.INVEST_RECORD);
				}else{
					owner.getDataStore().pushView(SubViewEnum.IDENTITYCONFIRM);
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}

			break;
		case 3:
			try
			{
				owner.getDataStore().pushView(SubViewEnum.MYAWARD);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 4:
			try
			{
				if(owner.account.identityConfirmed){
					owner.getDataStore().pushView(SubViewEnum.RECHARGE);
				}else{
					owner.getDataStore().pushView(SubViewEnum.IDENTITYCONFIRM);
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 5:
			try
			{
				if(owner.account.identityConfirmed){
					owner.getDataStore().pushView(SubViewEnum.WITHDRAW);
				}else{
					owner.getDataStore().pushView(SubViewEnum.IDENTITYCONFIRM);
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// Positions above 5 do nothing.
		default:
			break;
		}
	}
}
