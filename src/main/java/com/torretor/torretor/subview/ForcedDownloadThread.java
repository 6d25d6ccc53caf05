/*
 * Background thread started by ForcedUpgradeListener that downloads the update package through
 * FileDownloader, passing along the owner sub-view's progress dialog. A null file is posted to
 * that sub-view's handler as 0x06, any other file as 0x07 with the file attached, and
 * UpdateHandler shows a failure toast for the first and installs the second.
 */
package com.torretor.torretor.subview;

import android.os.Message;

import com.torretor.torretor.util.FileDownloader;

import java.io.File;

final class ForcedDownloadThread extends Thread {
    final ForcedUpgradeListener owner;
    private final String url;
    private final String path;

    ForcedDownloadThread(ForcedUpgradeListener owner, String url, String path) {
        this.owner = owner;
        this.url = url;
        this.path = path;
    }

    @Override
    public final void run() {
        File file = FileDownloader.downloadFile(url, path, owner.owner.progressDialog);
        // Message.obtain reuses a pooled message rather than allocating a new one.
        Message msg = Message.obtain();
        if (file == null) {
            msg.what = 0x06; // 文件下载失败
        } else {
            msg.what = 0x07; // 文件下载成功
            msg.obj = file;
        }
        owner.owner.handler.sendMessage(msg);
        // The progress dialog is closed only after the result has been posted.
        owner.owner.progressDialog.dismiss();
    }
}
