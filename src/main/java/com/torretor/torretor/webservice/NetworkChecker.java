/*
 * Reports the device's current connectivity by asking the system ConnectivityManager for the
 * active network and reducing its type to Wi-Fi, mobile or none; WebRequestTask.onPreExecute uses
 * it to decide whether to warn before a request.
 */
package com.torretor.torretor.webservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network Checker
 * 
 */

public final class NetworkChecker {

	private Context context;

	public NetworkChecker(Context context) {
		this.context = context;
	}

	public final NetWorkConnectionType getConnectionType() {
		NetworkInfo info = null;
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connManager != null)
			info = connManager.getActiveNetworkInfo();

		if (info == null)
			return NetWorkConnectionType.NetWorkConnectionType_none;

		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return NetWorkConnectionType.NetWorkConnectionType_Wifi;
		} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
			return NetWorkConnectionType.NetWorkConnectionType_Mobile;
		}

		// Active networks of any other type, such as ethernet, are also reported as none.
		return NetWorkConnectionType.NetWorkConnectionType_none;
	}
}
