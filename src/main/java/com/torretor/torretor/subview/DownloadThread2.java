package com.torretor.torretor.subview;

import android.os.Message;

import com.torretor.torretor.util.FileDownloader;

import java.io.File;

/**
 * Background thread that downloads one file, then reports the result to the host's download
 * handler.
 */
final class DownloadThread2
  extends Thread
{
  final UpdateDownloadClickListener clickListener;
  private final String fileName;
  private final String url;
  
  DownloadThread2(UpdateDownloadClickListener paramUpdateDownloadClickListener, String paramString1, String paramString2)
  {
    this.clickListener = paramUpdateDownloadClickListener;
    this.url = paramString1;
    this.fileName = paramString2;
  }
  
  @Override
  public final void run()
  {
    // Blocks this thread until the download returns. A null file counts as failure.
    File localFile = FileDownloader.downloadFile(this.url, this.fileName, this.clickListener.homeView.downloadDialog);
    Message localMessage = Message.obtain();
    // 6 reports a failed download, 7 carries the downloaded file
    if (localFile == null) {
      localMessage.what = 6;
    } else {
      localMessage.what = 7;
      localMessage.obj = localFile;
    }
    // Posted through the handler, so the result is handled on the handler's thread and not on this
    // one.
    this.clickListener.homeView.downloadHandler.sendMessage(localMessage);
    this.clickListener.homeView.downloadDialog.dismiss();
  }
}
