package com.torretor.torretor.widge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads the start-up ad picture that SmartImageView cached when the welcome screen loaded it.
 * Nothing is fetched here; a picture not yet cached gives null.
 */
public final class AdImageLoader {

	private final String path;

	public AdImageLoader(String path) {
		this.path = path;
	}

	public Bitmap loadBitmap(Context context) {
		File file = SmartImageView.getCacheFile(context, path);
		if (!file.exists()) {
			return null;
		}
		try {
			FileInputStream in = new FileInputStream(file);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
