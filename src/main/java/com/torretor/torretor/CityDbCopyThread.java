/*
 * Runs off the main thread and copies the bundled asset "city.db" into the app's private files
 * directory under the same name, replacing any earlier copy. IO failures are only printed.
 */
package com.torretor.torretor;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class CityDbCopyThread extends Thread {
	final WelComeActivity activity;

	CityDbCopyThread(WelComeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		AssetManager assets = activity.getAssets();
		try {
			InputStream in = assets.open("city.db");
			File file = new File(activity.getFilesDir(), "city.db");
			OutputStream out = new FileOutputStream(file);
			// 写文件
			byte[] buffer = new byte[1024];
			int length;
			// Copies in chunks of 1024 bytes. read returns -1 at the end of the stream, and only
			// the bytes actually read in each pass are written.
			while ((length = in.read(buffer)) != -1) {
				out.write(buffer, 0, length);
			}
			in.close();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
