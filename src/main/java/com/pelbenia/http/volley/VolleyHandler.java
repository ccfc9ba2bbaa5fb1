/*
 * Supplies a single shared Volley queue and forwards requests to it. The constructor stores the
 * application context before building the queue, because getRequestQueue calls getHttpStack, which
 * subclasses override and which may need mContext.
 */
package com.pelbenia.http.volley;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HttpStack;
import com.pelbenia.http.HttpRequest;
import com.pelbenia.http.HttpRequestPool;
import com.pelbenia.util.FilePathUtil;

public class VolleyHandler implements HttpRequestPool {
	public static String DEFAULT_CACHE_DIR = "volley";
	private static VolleyHandler gInstance = null;
	protected RequestQueue mRequestQueue;
	protected Context mContext;
	protected VolleyHandler(Context context) {
		mContext = context.getApplicationContext();
		mRequestQueue = getRequestQueue();
	}
	
	public static VolleyHandler getInstance(Context context) {
		if(gInstance == null) {
			gInstance = new VolleyHandler(context);
		}
		return gInstance;
	}
	
	@Override
	public void addRequest(HttpRequest request) {
		// Accepts only VolleyRequest; any other HttpRequest type fails the cast with a
		// ClassCastException.
		mRequestQueue.add(((VolleyRequest) request).getVolleyRequest());
	}
	
	protected RequestQueue getRequestQueue() {
		return MyVolley.newRequestQueue(mContext, getHttpStack(), 
				FilePathUtil.makeFilePath(mContext, DEFAULT_CACHE_DIR, ""));
	}
	/**
	 * 子类可重写以提供自定义的HttpStack，返回null时使用默认的HttpStack
	 * @return 自定义的HttpStack
	 */
	protected HttpStack getHttpStack() {
		// Null makes MyVolley keep a previously set stack or choose its default.
		return null;
	}
	
}
