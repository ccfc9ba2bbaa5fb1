/*
 * The result of a request: status, length, headers, raw and text body, a Volley cache entry and a
 * parsed cookie.
 */
package com.pelbenia.http;

import com.android.volley.Cache;

import java.util.Map;

public interface HttpResponse {
	/**
	 * Both letter cases of the header name, for lookups in maps whose keys match by exact case.
	 */
	public static final String COOKIE_KEY = "Set-Cookie";
	public static final String cookie_KEY = "set-cookie";
	
	public int getStatusCode();

	public long getContentLength();

	public Map<String, String> getResponseHeaders();

	public byte[] getResponseData();

	public String getResponseString();

	public Cache.Entry getCacheEntry();

	public HttpCookie getCookie();
}
