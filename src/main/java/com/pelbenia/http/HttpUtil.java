/*
 * A singleton that turns request outcomes into listener calls on the main thread, and also holds
 * the default timeout and a URL query builder. Requests call requestFinish, requestError or
 * requestFailed from any thread. Each one posts a message to a Handler on the main looper, which
 * looks up the request's listener there.
 */
package com.pelbenia.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class HttpUtil {

	private static final String TAG = HttpUtil.class.getSimpleName();
	public static final int METHOD_GET = 0;
	public static final int METHOD_POST = 1;
	/**
	 * Ten seconds, read by each HttpRequest when it is constructed.
	 */
	private static int gDefaultTimeoutMillisecond = 10 * 1000;
	private static final Lock gLock = new ReentrantLock();
	private static HttpUtil mInstance;

	private HttpUtilHandler mHandler = new HttpUtilHandler();

	private HttpUtil() {

	}

	public static void setDefaultTimeoutMillisecond(int defaultTimeoutMillisecond) {
		HttpUtil.gDefaultTimeoutMillisecond = defaultTimeoutMillisecond;
	}

	public static int getDefaultTimeoutMillisecond() {
		return gDefaultTimeoutMillisecond;
	}

	public void executeRequest(HttpRequest request) {
		request.start();
	}

	public static HttpUtil getInstance() {
		// The lock ensures only one instance is created across threads; its Handler binds to the
		// main looper, so creating it off the main thread still works.
		gLock.lock();
		try {
			if (mInstance == null) {
				mInstance = new HttpUtil();
			}
			return mInstance;
		} finally {
			gLock.unlock();
		}
	}

	/**
	 * Null params returns the URL unchanged. Otherwise the URL must be non-empty, and parameter
	 * order follows the map's iteration order.
	 */
	public static String makeURL(String URL, Map<String, String> params) {
		StringBuffer strBuffer = new StringBuffer(URL);
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		if (params != null) {
			Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
			Map.Entry<String, String> entry;
			while (iterator.hasNext()) {
				entry = iterator.next();
				parameters.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}
			if (strBuffer.charAt(strBuffer.length() - 1) == '/') {
				strBuffer.deleteCharAt(strBuffer.length() - 1);
			}
			strBuffer.append(URL.indexOf('?') == -1 ? "?" : "&").append(
					URLEncodedUtils.format(parameters, "UTF-8"));
		}
		String result = strBuffer.toString();
		Log.i(TAG, result);
		return result;
	}

	protected void requestFinish(HttpRequest request) {
		mHandler.obtainMessage(HttpUtilHandler.HANDLE_FINISH, request).sendToTarget();
	}

	protected void requestFailed(HttpRequest request) {
		mHandler.obtainMessage(HttpUtilHandler.HANDLE_FAILED, request).sendToTarget();
	}

	protected void requestError(HttpRequest request) {
		mHandler.obtainMessage(HttpUtilHandler.HANDLE_ERROR, request).sendToTarget();
	}

	private static class HttpUtilHandler extends Handler {
		private static final int HANDLE_FINISH = 0;
		private static final int HANDLE_ERROR = HANDLE_FINISH + 1;
		private static final int HANDLE_FAILED = HANDLE_ERROR + 1;

		public HttpUtilHandler() {
			super(Looper.getMainLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			final HttpRequest request = (HttpRequest) msg.obj;
			HttpListener httpListener = request.getHttpListener();
			if (httpListener != null) {
				switch (msg.what) {
				case HANDLE_FINISH:
					// Success passes the response string, an error message produces no callback,
					// and a failure passes the request's exception. Every message is dropped when
					// the listener is null.
					httpListener.requestFinish(request, request.getResponse().getResponseString());
					break;
				case HANDLE_ERROR:
					break;
				case HANDLE_FAILED:
					httpListener.requestFailed(request, request.getException());
					break;
				default:
					break;
				}
			}
		}
	}
}
