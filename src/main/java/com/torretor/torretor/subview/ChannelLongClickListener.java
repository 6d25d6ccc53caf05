/*
 * On a long press, toasts a fixed text followed by the channel value that AppUtils reads from the
 * activity's metadata, or "0" when it is absent.
 */
package com.torretor.torretor.subview;

import android.view.View;
import android.view.View.OnLongClickListener;
import android.widget.Toast;

import com.torretor.torretor.util.AppUtils;

final class ChannelLongClickListener implements OnLongClickListener {

	final AboutView owner;

	ChannelLongClickListener(AboutView owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onLongClick(View view) {
		Toast toast = Toast
				.makeText(
						this.owner.activity,
						"http://www.sample-site.example/mobile/渠道号为："
								+ AppUtils.getMetaDataOrDefault(
										this.owner.activity, "UMENG_CHANNEL",
										"0"), 1000);
		toast.show();
		// Returning false leaves the long press unconsumed.
		return false;
	}
}
