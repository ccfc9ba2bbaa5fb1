/*
 * A Volley string request that also serves as the response object. It sends form-encoded params
 * with default headers, and parseNetworkResponse, run by Volley, stores the NetworkResponse,
 * status, content length, decoded string and cookie in fields that the getters read afterwards.
 * Accept-Encoding starts as gzip,deflate and setCompressEnabled toggles it; the timeout feeds the
 * retry policy.
 */
package com.pelbenia.http.volley;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.pelbenia.http.HttpCookie;
import com.pelbenia.http.HttpResponse;
import com.pelbenia.util.ZipUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.InflaterInputStream;

public class MyVolleyStringRequest extends StringRequest implements HttpResponse {
	private Map<String, String> mParams;
	private Map<String, String> mRequestHeaders;
	private NetworkResponse mResponse;
	private int mStatusCode;
	private int mTimeoutMillisecond;
	private long mContentLength;
	private String mResponseString;
	private HttpCookie mCookie;
	private boolean mIsCompressEnabled;
	protected Exception mException;
	
	public MyVolleyStringRequest(int method, String url, Map<String, String> params,
			Response.Listener<String> listener,
			Response.ErrorListener errorListener, int timeoutMillisecond) {
		// The system property server.url, when set, replaces the scheme, host and port of every request.
		super(method, System.getProperty("server.url") == null ? url
				: url.replaceFirst("^[A-Za-z]+://[^/?#]+", System.getProperty("server.url")), listener, errorListener);
		mRequestHeaders = new HashMap<String, String>();
		mRequestHeaders.put("Charset", "UTF-8");
		mRequestHeaders.put("Content-Type", "application/x-www-form-urlencoded");
		mRequestHeaders.put("Accept-Encoding", "gzip,deflate");
		mTimeoutMillisecond = timeoutMillisecond;
		mIsCompressEnabled = true;
		mParams = params;
	}
	
	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return mParams;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// Volley reads headers from this live map, so changes made through addRequestHeaders or
		// setCompressEnabled before the request is performed are sent.
		return mRequestHeaders;
	}
	/**
	 * 设置是否Android端是否启用压缩数据
	 * @param isEnabled 是否启用压缩
	 */
	public void setCompressEnabled(boolean isEnabled) {
		mIsCompressEnabled = isEnabled;
		// When disabled, Accept-Encoding is sent as "identity" instead of "gzip,deflate".
		String value = "identity";
		if(isEnabled) {
			value = "gzip,deflate"; 
		}
		mRequestHeaders.put("Accept-Encoding", value);
	}
	/**
	 * Android端是否启用压缩数据
	 * @return true: 启用压缩；false：不启用
	 */
	public boolean isCompressEnabled() {
		return mIsCompressEnabled;
	}
	
	public Map<String, String> getRequestHeaders() {
		return mRequestHeaders;
	}

	public void addRequestHeaders(Map<String, String> headers) {
		mRequestHeaders.putAll(headers);
	}
	
	public void setRequestHeaders(Map<String, String> headers) {
		mRequestHeaders = new HashMap<String, String>(headers);
	}
	
	@Override
	public RetryPolicy getRetryPolicy() {
		// Built from the current timeout on each call, so setTimeoutMillisecond affects later
		// reads; one retry, backoff multiplier 1.0.
		return new DefaultRetryPolicy(mTimeoutMillisecond, 1, 1.0f);
	}
	
	public void setTimeoutMillisecond(int timeoutMillisecond) {
		mTimeoutMillisecond = timeoutMillisecond;
	}
	
	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		mResponse = response;
		mStatusCode = mResponse.statusCode;
		// Headers are looked up with exact case; a missing or empty Content-Length leaves
		// mContentLength unchanged, 0 at first.
		String strLength = mResponse.headers.get("Content-Length");
		
		if(!TextUtils.isEmpty(strLength)) {
			mContentLength = Long.parseLong(strLength);
		}
		
		String encoding = getContentEncoding();
		// Only the exact value "gzip" goes through ZipUtil. Anything else is decoded with the
		// charset parsed from the response headers, after inflating a "deflate" body. A charset
		// the platform lacks, or a broken deflate body, is a parse error.
		if("gzip".equals(encoding)) {
			mResponseString = ZipUtil.uncompress(response.data);
		}else {
			try {
				byte[] data = response.data;
				if ("deflate".equals(encoding)) {
					InflaterInputStream in = new InflaterInputStream(new ByteArrayInputStream(data));
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buffer = new byte[256];
					for (int n; (n = in.read(buffer)) >= 0;)
						out.write(buffer, 0, n);
					data = out.toByteArray();
				}
				// HttpHeaderParser.parseCharset takes the charset from Content-Type, defaulting to
				// ISO-8859-1 when none is given.
				mResponseString = new String(data,
						HttpHeaderParser.parseCharset(getResponseHeaders()));
			} catch (IOException e) {
				e.printStackTrace();
				return Response.error(new ParseError(e));
			}
		}
		try {
			// Tries "Set-Cookie" and then "set-cookie"; when both are absent, HttpCookie receives
			// null. An IllegalArgumentException from HttpCookie leaves mCookie as it was.
			if (mResponse.headers.get("Set-Cookie") != null) {
				mCookie = new HttpCookie(mResponse.headers.get("Set-Cookie"));
			} else {
				mCookie = new HttpCookie(mResponse.headers.get("set-cookie"));
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
		// The cache entry is derived from the response's cache headers, and Volley's disk cache
		// uses it to decide reuse.
		return Response.success(mResponseString, entry);
	}
	
	@Override
	protected VolleyError parseNetworkError(VolleyError volleyError) {
		mException = volleyError;
		return super.parseNetworkError(volleyError);
	}
 	
	public String getContentEncoding() {
		// Null before any response; afterwards the exact-case "Content-Encoding" header, or null
		// if absent.
		return mResponse == null ? null : getResponseHeaders().get("Content-Encoding");
	}
	
	@Override
	public int getStatusCode() {
		return mStatusCode;
	}

	
	public byte[] getResponseBytes() {
		return mResponse == null ? null : mResponse.data;
	}
	
	@Override
	public Map<String, String> getResponseHeaders() {
		// Unlike getResponseBytes, this method and getResponseData need a response to have been
		// parsed first.
		return mResponse.headers;
	}

	@Override
	public byte[] getResponseData() {
		// Raw body bytes, before the gzip or deflate decoding done for getResponseString.
		return mResponse.data;
	}

	@Override
	public String getResponseString() {
		return mResponseString;
	}

	@Override
	public long getContentLength() {
		return mContentLength;
	}
	
	@Override
	public HttpCookie getCookie() {
		return mCookie;
	}
}
