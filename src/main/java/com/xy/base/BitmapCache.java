/*
 * Keeps decoded bitmaps in memory, keyed by URL, in an LRU map whose budget is counted in bytes.
 * ImageLoader looks here before decoding, and the least recently used bitmaps are dropped once the
 * total passes the budget.
 */
package com.xy.base;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

/**
 * Memory cache for Volley's ImageLoader, sized in bytes to an eighth of the VM's maximum memory.
 * Volley's own disk cache sits in the RequestQueue the loader uses; this class does not need it.
 */
public class BitmapCache implements ImageLoader.ImageCache {
	private LruCache<String, Bitmap> mCache;

	public BitmapCache(RequestQueue queue) {
		// Budget in bytes, to match sizeOf: a 256 MB heap limit gives 33554432.
		int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		mCache = new LruCache<String, Bitmap>(maxSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getByteCount();
			}
		};
	}

	@Override
	public Bitmap getBitmap(String url) {
		return mCache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		mCache.put(url, bitmap);
	}

	/**
	 * 清空内存缓存
	 */
	public void clearCache() {
		mCache.evictAll();
	}
}
