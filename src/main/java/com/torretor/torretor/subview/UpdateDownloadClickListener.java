/*
 * Starts the optional-update download from the "立即升级" button of HomeView's new-version dialog.
 * With external storage mounted, it puts a non-cancelable horizontal progress dialog on the home
 * view and runs UpdateDownloadThread with the URL and the target path. Otherwise it shows a toast
 * asking the user to check the SD card.
 */
package com.torretor.torretor.subview;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Environment;

import com.torretor.torretor.util.AppUtils;

final class UpdateDownloadClickListener implements
		DialogInterface.OnClickListener {
	final HomeView homeView;
	private final String apkUrl;
	private final String apkPath;

	UpdateDownloadClickListener(HomeView currentView, String updateUrl,
			String mFileName) {
		this.homeView = currentView;
		this.apkUrl = updateUrl;
		this.apkPath = mFileName;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Only the exact state "mounted" passes; any other storage state leads to the toast and no
		// download.
		if (Environment.getExternalStorageState().equals("mounted")) {
			this.homeView.downloadDialog = new ProgressDialog(
					this.homeView.activity);
			this.homeView.downloadDialog.setCancelable(false);
			this.homeView.downloadDialog.setCanceledOnTouchOutside(false);
			this.homeView.downloadDialog.setTitle("下载");
			this.homeView.downloadDialog
					.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			this.homeView.downloadDialog.setMessage("正在下载新的版本");
			this.homeView.downloadDialog.show();
			UpdateDownloadThread downloadThread = new UpdateDownloadThread(this, apkUrl, apkPath);
			downloadThread.start();
		} else {
			AppUtils.showToast(this.homeView.activity, "检查sd卡状态");
		}
	}

}
