/*
 * Click handler that closes ShareActivity, whatever view it is attached to.
 */
package com.torretor.torretor;

import android.view.View;
import android.view.View.OnClickListener;

final class ShareCloseListener implements OnClickListener {

	final ShareActivity activity;
	
	ShareCloseListener(ShareActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
