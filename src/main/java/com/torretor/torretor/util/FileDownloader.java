/*
 * Downloads a URL with HTTP GET into a local file, reporting the byte count written so far to a
 * ProgressDialog. It returns the written file on a 200 response and null on any other status or
 * any exception.
 */
package com.torretor.torretor.util;

import android.app.ProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class FileDownloader {
 
	/**
	 * 从网络上下载文件到一个指定的路径
	 * 
	 * @param path
	 *            文件在网络上的路径
	 * @param savedDir
	 *            文件要保存的路径
	 * @param progressDialog
	 *            显示下载进度的对话框
	 * @return 下载好的文件, 失败时为null
	 */
	public static File downloadFile(String path, String savedDir,ProgressDialog progressDialog) {
		
			try {
				URL url = new URL(path);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setRequestMethod("GET");
				conn.setConnectTimeout(5 * 1000);
				conn.setReadTimeout(5 * 1000);
				// Only status 200 is accepted; any other status returns null without reading the
				// body.
				if (conn.getResponseCode() == 200) {
					System.out.println("开始下载");
					progressDialog.setMax(conn.getContentLength());
					InputStream inputStream = conn.getInputStream();
					// savedDir is used as the full file path, not as a directory into which a name
					// is added.
					File file = new File(savedDir);
					FileOutputStream fos = new FileOutputStream(file);
					byte[] buffer = new byte[1024];
					int len = 0;
					int total = 0;
					while ((len = inputStream.read(buffer)) != -1) {
						fos.write(buffer, 0, len);
						// Each chunk holds at most 1024 bytes and is followed by a 10 ms pause, so
						// a 1 MB file needs at least 1024 chunks and about 10 seconds of pauses
						// alone.
						Thread.sleep(10);
						total = total + len;
						System.out.println("已下载："+total);
						progressDialog.setProgress(total);
					}
					return file;
				}else{
					return null;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			
	}
 
}
