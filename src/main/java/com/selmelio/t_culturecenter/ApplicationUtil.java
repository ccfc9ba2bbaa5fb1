/*
 * Application subclass that, on process start, builds the shared Volley request queue through
 * MyVolley, using a path made from the root file path plus Constants.PicFilePath. It wraps that
 * queue in a BitmapCache and an ImageLoader and exposes both through a static instance.
 */
package com.selmelio.t_culturecenter;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.dalnonia.util.CommonUtil;
import com.pelbenia.http.volley.MyVolley;
import com.xy.base.BitmapCache;

public class ApplicationUtil extends Application {
	private static ApplicationUtil instance;
	private RequestQueue mRequestQueue;
	private ImageLoader mImageLoader;
	private  BitmapCache mBitmapCache;

	public static ApplicationUtil getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		this.init();
	}

	private void init() {
		// instance is assigned only here, so getInstance returns null until the Application's
		// onCreate has run.
		instance = this;
		mRequestQueue = MyVolley.newRequestQueue(this,null, CommonUtil.getRootFilePath(this) +Constants.PicFilePath);
		mBitmapCache = new BitmapCache(mRequestQueue);
		mImageLoader = new ImageLoader(mRequestQueue, mBitmapCache);

	}
	public RequestQueue getRequestQueue() {
		return mRequestQueue;
	}
	public ImageLoader getImageLoader() {
		return mImageLoader;
	}

}
