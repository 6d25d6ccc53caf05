/*
 * Receives DownloadThread's result on the looper thread this handler belongs to. Message 6 shows a
 * download-failed toast, and message 7 carries the downloaded File and hands it to
 * HomeView.installApk.
 */
package com.torretor.torretor.subview;

import android.os.Handler;
import android.os.Message;

import com.torretor.torretor.util.AppUtils;

import java.io.File;

final class DownloadHandler extends Handler {
	private final HomeView homeView;
	
	DownloadHandler(HomeView currentView) {
		this.homeView = currentView;
	}

	@Override
	public final void handleMessage(Message msg) {
		int i = msg.what;
		switch (i) {
		case 6:
			AppUtils.showToast(this.homeView.activity, "文件下载失败");
			break;
		case 7:
			File file = (File) msg.obj;
			this.homeView.installApk(file);
		default:
		}
	}
}
