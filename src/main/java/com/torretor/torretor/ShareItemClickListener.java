/*
 * Forwards the position of the tapped share item, together with the activity, to
 * ShareActivity.shareToPlatform; the view and row id are not passed on.
 */
package com.torretor.torretor;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class ShareItemClickListener implements OnItemClickListener {

	final ShareActivity activity;
	
	ShareItemClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int pos,
			long arg3) {
		ShareActivity.shareToPlatform(activity, pos);
	}
	
}
