/*
 * Base for asynchronous requests, tracking a state that moves from STATE_PREPARE through
 * STATE_EXECUTING to DONE, ERROR, FAILED or CANCELED. start hands the request to its pool.
 * Subclasses do the transfer and then call onFinish, onError or onFailed, which pass the request
 * to HttpUtil for delivery on the main thread. Every state change is synchronized and fires only
 * from the expected state, so a request reports at most one outcome.
 */
package com.pelbenia.http;

import java.util.Map;

public abstract class HttpRequest implements Runnable {
	/**
	 * States are consecutive integers from 0 to 5 in this order.
	 */
	public static final int STATE_PREPARE = 0;
	public static final int STATE_EXECUTING = STATE_PREPARE + 1;
	public static final int STATE_DONE = STATE_EXECUTING + 1;
	public static final int STATE_CANCELED = STATE_DONE + 1;
	public static final int STATE_ERROR = STATE_CANCELED + 1;
	public static final int STATE_FAILED = STATE_ERROR + 1;

	public static final String SESSION_KEY = "sessionid";

	protected String mURL;

	protected int mState = STATE_PREPARE;
	protected Exception mException;

	protected int mTimeoutMillisecond;

	protected int mTag;
	protected HttpListener mListener;

	protected HttpUtil mUtil;
	protected HttpRequestPool mRequestPool;

	protected Map<String, String> mParams;

	public HttpRequest(String URL, Map<String, String> params, HttpListener listener, HttpUtil httpUtil,
			HttpRequestPool requestPool) {
		mURL = URL;
		mState = STATE_PREPARE;
		// Copied from the global default at construction, so later changes to that default do not
		// affect this request.
		mTimeoutMillisecond = HttpUtil.getDefaultTimeoutMillisecond();
		mListener = listener;
		mUtil = httpUtil;
		mRequestPool = requestPool;
		mParams = params;
	}

	public synchronized int getState() {
		return mState;
	}

	public String getURL() {
		return mURL;
	}

	public void setTimeoutMillisecond(int timeoutMillisecond) {
		mTimeoutMillisecond = timeoutMillisecond;
	}

	public int getTimeoutMilliSecond() {
		return mTimeoutMillisecond;
	}

	public void setTag(int tag) {
		mTag = tag;
	}

	public int getTag() {
		return mTag;
	}

	public synchronized void cancel() {
		// Only a preparing or executing request can be cancelled, and handleCancel runs while the
		// lock is held.
		if (mState == STATE_EXECUTING || mState == STATE_PREPARE) {
			mState = STATE_CANCELED;
			handleCancel();
		}
	}
	
	public abstract void setRequestHeaders(Map<String, String> requestHeaders);
	
	public abstract void addRequestHeaders(Map<String, String> map);

	public abstract Map<String, String> getRequestHeaders();

	public abstract HttpResponse getResponse();

	protected abstract void handleCancel();

	protected synchronized void onFinish() {
		// The EXECUTING guard means a cancelled or already-finished request never calls back
		// again.
		if (mState == STATE_EXECUTING) {
			mState = STATE_DONE;
			mUtil.requestFinish(this);
		}
	}

	protected synchronized void onError() {
		if (mState == STATE_EXECUTING) {
			mState = STATE_ERROR;
			mUtil.requestError(this);
		}
	}

	public Exception getException() {
		return mException;
	}

	protected synchronized void onFailed() {
		if (mState == STATE_EXECUTING) {
			mState = STATE_FAILED;
			mUtil.requestFailed(this);
		}
	}

	public synchronized HttpRequest start() {
		// A second call to start does nothing, so the pool receives each request at most once.
		if (mState == STATE_PREPARE) {
			mState = STATE_EXECUTING;
			mRequestPool.addRequest(this);
		}
		return this;
	}

	public HttpListener getHttpListener() {
		return mListener;
	}

	public void setHttpListener(HttpListener listener) {
		mListener = listener;
	}

	public void setSession(String session) {
		// The subclass's getRequestHeaders must return a mutable map, or this put fails.
		getRequestHeaders().put(SESSION_KEY, session);
	}

}
