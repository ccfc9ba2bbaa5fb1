/*
 * Adapts HttpRequest to Volley. The constructor wraps a MyVolleyStringRequest that calls back into
 * this object, VolleyHandler queues the wrapped request, and onResponse or onErrorResponse turn
 * Volley's result into onFinish or onFailed. Header, timeout and response calls go to the wrapped
 * request.
 */
package com.pelbenia.http.volley;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelbenia.http.HttpListener;
import com.pelbenia.http.HttpRequest;
import com.pelbenia.http.HttpResponse;
import com.pelbenia.http.HttpUtil;

import java.util.Map;

public class VolleyRequest extends HttpRequest implements Response.Listener<String>, Response.ErrorListener {
	private MyVolleyStringRequest mStringRequest;
	
	public VolleyRequest(int method, String URL, Map<String, String> params,
			HttpListener listener, HttpUtil util, VolleyHandler pool) {
		super(URL, params, listener, util, pool);
		// Only GET and POST create a request; for any other method mStringRequest stays null. For
		// GET, Volley does not use getParams, so the params travel only in the URL.
		switch(method) {
		case HttpUtil.METHOD_GET:
			// GET：参数拼接到URL中
			mStringRequest = new MyVolleyStringRequest(method, 
					HttpUtil.makeURL(URL, params),
					params, this, this, mTimeoutMillisecond);
			break;
		case HttpUtil.METHOD_POST:
			// POST
			mStringRequest = new MyVolleyStringRequest(method, 
					URL,
					params, this, this, mTimeoutMillisecond);
			break;
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		mException = error;
		onFailed();
	}

	@Override
	public void onResponse(String response) {
		// The string is not kept here; callers read it through getResponse, which returns the
		// wrapped request.
		onFinish();
	}
	
	@Override
	protected void handleCancel() {
		mStringRequest.cancel();
	}
	
	@Override
	public void addRequestHeaders(Map<String, String> headers) {
		mStringRequest.addRequestHeaders(headers);
	}

	@Override
	public Map<String, String> getRequestHeaders() {
		return mStringRequest.getRequestHeaders();
	}

	@Override
	public void setRequestHeaders(Map<String, String> headers) {
		mStringRequest.setRequestHeaders(headers);	
	}
	
	@Override
	public void setTimeoutMillisecond(int timeoutMillisecond) {
		super.setTimeoutMillisecond(timeoutMillisecond);
		mStringRequest.setTimeoutMillisecond(timeoutMillisecond);
	}
	@Override
	public HttpResponse getResponse() {
		return mStringRequest;
	}
	
	@Override
	public void run() {
		
	}
	
	public Request<String> getVolleyRequest() {
		return mStringRequest;
	}
}
