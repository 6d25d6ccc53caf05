/*
 * Runs on the thread that SmartImageView.setImageUrl starts. It calls the view's loadBitmap and,
 * when a bitmap comes back, posts a SmartImageShowRunnable carrying the same url to the shared
 * main-thread handler. A null result means nothing is posted and the view stays as it was.
 */
package com.torretor.torretor.widge;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 后台线程：下载（或从缓存读取）图片，成功后交给主线程显示
 */
final class SmartImageLoadRunnable implements Runnable {
	final SmartImageView imageView;
	/**
	 * setImageUrl passes the application context, which loadBitmap uses to find the cache
	 * directory.
	 */
	private final Context context;
	private final String url;

	SmartImageLoadRunnable(SmartImageView imageView, Context context, String url) {
		this.imageView = imageView;
		this.context = context;
		this.url = url;
	}

	@Override
	public final void run() {
		Bitmap bitmap = imageView.loadBitmap(context, url);
		if (bitmap != null) {
			SmartImageView.mainHandler.post(new SmartImageShowRunnable(imageView, url, bitmap));
		}
	}
}
