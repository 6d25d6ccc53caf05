/*
 * Runs FileDownloader away from the UI thread with the home view's progress dialog. It then
 * reports through the home view's download handler: what 6 with no object when the download
 * returned null, and what 7 with the File otherwise.
 */
package com.torretor.torretor.subview;

import android.os.Message;

import com.torretor.torretor.util.FileDownloader;

import java.io.File;

final class DownloadThread extends Thread {
	final DownloadClickListener clickListener;
	  private final String apkUrl;
	  private final String apkPath;
	  
	  DownloadThread(DownloadClickListener currentView,String updateUrl,String mFileName) {
		this.clickListener = currentView;
		this.apkUrl = updateUrl;
		this.apkPath = mFileName;
	}

	public final void run() {
		File file = FileDownloader.downloadFile(apkUrl, apkPath, clickListener.homeView.downloadDialog);
		Message message = Message.obtain();
		if (file == null) {
			message.what = 6;
		} else {
			message.what = 7;
			message.obj = file;
		}
		this.clickListener.homeView.downloadHandler.sendMessage(message);
		// The dialog is dismissed after the result is queued, whether the download succeeded or
		// not.
		this.clickListener.homeView.downloadDialog.dismiss();
	}
}
