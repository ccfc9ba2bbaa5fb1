package com.pelbenia.http;

import android.content.Context;

import com.pelbenia.http.post.DefaultPostRequestPool;
import com.pelbenia.http.post.DefaultPostUploadRequest;
import com.pelbenia.http.volley.HttpsVolleyHandler;
import com.pelbenia.http.volley.VolleyHandler;
import com.pelbenia.http.volley.VolleyRequest;

import java.io.File;
import java.util.Locale;
import java.util.Map;

public class HttpRequestFactory {
	public static HttpRequest createRequest(int method, String URL, Context context, Map<String, String> params, HttpListener listener) {
		VolleyHandler volleyHandler;
		if (URL.toLowerCase(Locale.getDefault()).startsWith("https://")) {
			volleyHandler = HttpsVolleyHandler.getHttpsInstance(context);
		} else {
			volleyHandler = VolleyHandler.getInstance(context);
		}
		return new VolleyRequest(method, URL, params, listener, HttpUtil.getInstance(),
				volleyHandler);
	}
	
	public static HttpRequest createRequest(String URL, Context context, Map<String, String> params,
			HttpListener listener, Map<String,File> files) {
		return new DefaultPostUploadRequest(URL, params, listener, HttpUtil.getInstance(), DefaultPostRequestPool.getInstance(),files);
	}
	
	public static HttpRequest createRequest(String URL, Context context, HttpListener listener) {
		// This overload always sends GET with no parameters through the plain handler, whatever
		// the URL scheme.
		VolleyHandler volleyHandler = VolleyHandler.getInstance(context);
		return new VolleyRequest(HttpUtil.METHOD_GET, URL, null, listener, HttpUtil.getInstance(),
				volleyHandler);
	}
	
}
