/*
 * Carries a url and the bitmap downloaded for it. run compares that url with the view's imageUrl
 * at the moment it runs on the main thread, so a view that was given another address meanwhile
 * keeps its newer request.
 */
package com.torretor.torretor.widge;

import android.graphics.Bitmap;

/**
 * 主线程：显示下载好的图片，地址已换成较新的请求时不显示
 */
final class SmartImageShowRunnable implements Runnable {
	final SmartImageView imageView;
	private final String url;
	private final Bitmap bitmap;

	SmartImageShowRunnable(SmartImageView imageView, String url, Bitmap bitmap) {
		this.imageView = imageView;
		this.url = url;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		// When imageUrl has since been set to null, equals is false and the bitmap is dropped.
		if (url.equals(imageView.imageUrl)) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
