/*
 * Downloads an update file on its own thread for UpdateDownloadClickListener. It then reports the
 * outcome to HomeView's downloadHandler and closes HomeView's download dialog.
 */
package com.torretor.torretor.subview;

import android.os.Message;

import com.torretor.torretor.util.FileDownloader;

import java.io.File;

final class UpdateDownloadThread
  extends Thread
{
  final UpdateDownloadClickListener clickListener;
  private final String fileName;
  private final String url;
  
  UpdateDownloadThread(UpdateDownloadClickListener clickListener, String url, String fileName)
  {
    this.clickListener = clickListener;
    this.url = url;
    this.fileName = fileName;
  }
  
  @Override
  public final void run()
  {
    // The download dialog is passed to the downloader with the URL and file name, and a null file
    // is treated as a failed download.
    File file = FileDownloader.downloadFile(this.url, this.fileName, this.clickListener.homeView.downloadDialog);
    Message message = Message.obtain();
    // 6 reports a failed download, 7 carries the downloaded file
    if (file == null) {
      message.what = 6;
    } else {
      message.what = 7;
      message.obj = file;
    }
    // The result message is queued before the dialog is dismissed.
    this.clickListener.homeView.downloadHandler.sendMessage(message);
    this.clickListener.homeView.downloadDialog.dismiss();
  }
}
