/*
 * setImageUrl records the newest address and starts a new thread for each request. The thread's
 * SmartImageLoadRunnable calls loadBitmap, then posts a SmartImageShowRunnable through
 * mainHandler. loadBitmap tries the cache file first, falls back to an ApiClient GET, stores the
 * bytes through a temp file and rename when caching is on, and decodes them. Any exception yields
 * null, so nothing is shown.
 */
package com.torretor.torretor.widge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.torretor.torretor.webservice.ApiClient;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 网络图片：在后台线程通过 ApiClient 下载并解码，再回到主线程显示。
 * 开启缓存时图片同时存入 getCacheFile 的文件，之后优先从文件读取。
 */
public class SmartImageView extends ImageView {
	/**
	 * A single handler shared by all instances, bound to the main looper so posted images are set
	 * on the UI thread.
	 */
	static final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Only the (Context, boolean) constructor can turn caching on; views inflated from layouts
	 * never cache.
	 */
	private final boolean cacheEnabled;
	// 最近一次请求的地址，较早请求的结果到达时不再显示
	String imageUrl;

	public SmartImageView(Context context, boolean cacheEnabled) {
		super(context);
		this.cacheEnabled = cacheEnabled;
	}

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.cacheEnabled = false;
	}

	/**
	 * 缓存文件：缓存目录下的 smartimage/地址的散列值
	 */
	public static File getCacheFile(Context context, String url) {
		// The file name is the hexadecimal form of the url's hashCode.
		return new File(new File(context.getCacheDir(), "smartimage"), Integer.toHexString(url.hashCode()));
	}

	/**
	 * @param bg 为 true 时图片未加载前显示灰色底色
	 */
	public void setBg(boolean bg) {
		setBackgroundColor(bg ? Color.LTGRAY : Color.TRANSPARENT);
	}

	public void setImageUrl(String url) {
		// Setting the same url again keeps the current image while it reloads; a new url or null
		// clears it first.
		if (url == null || !url.equals(imageUrl)) {
			setImageDrawable(null);
		}
		imageUrl = url;
		// A null or empty url still clears the image and records itself, so earlier downloads that
		// arrive later are not shown.
		if (TextUtils.isEmpty(url)) {
			return;
		}
		new Thread(new SmartImageLoadRunnable(this, getContext().getApplicationContext(), url)).start();
	}

	Bitmap loadBitmap(Context context, String url) {
		try {
			File cacheFile = getCacheFile(context, url);
			if (cacheEnabled && cacheFile.exists()) {
				FileInputStream in = new FileInputStream(cacheFile);
				Bitmap cached = BitmapFactory.decodeStream(in);
				in.close();
				// A cache file that fails to decode falls through to a fresh download.
				if (cached != null) {
					return cached;
				}
			}
			HttpResponse response = ApiClient.execute(new HttpGet(url));
			HttpEntity entity = response.getEntity();
			// Any status other than 200, or a missing body, releases the entity and yields no
			// image.
			if (response.getStatusLine().getStatusCode() != 200 || entity == null) {
				EntityUtils.consume(entity);
				return null;
			}
			byte[] data = EntityUtils.toByteArray(entity);
			if (cacheEnabled) {
				// 先写临时文件再改名，读缓存的一方不会读到半个文件
				cacheFile.getParentFile().mkdirs();
				// The thread id in the temp name keeps two threads loading the same url from
				// writing into one temp file.
				File tempFile = new File(cacheFile.getPath() + ".tmp" + Thread.currentThread().getId());
				FileOutputStream out = new FileOutputStream(tempFile);
				try {
					out.write(data);
				} finally {
					out.close();
				}
				tempFile.renameTo(cacheFile);
			}
			// Decodes the same bytes that went to the cache; data that is not an image decodes to
			// null.
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (Exception e) {
			// Network, file and decode errors all end here as null, so the load runnable posts
			// nothing.
			return null;
		}
	}
}
