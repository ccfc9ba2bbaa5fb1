/*
 * Sends the app's HTTP requests and image loads, then relays their results to one registered
 * WebStatueListener or WebImageListener. getData builds a request from a WebSignData and runs it
 * through the shared HttpUtil. Non-login requests get the stored session cookie as a header, and
 * after a login the response cookie is saved for those later calls. saveInfo uploads a file with
 * parameters, and its reply counts as success only with code "0". getAvatar loads a bitmap on the
 * application's image queue using the session cookie header.
 */
package com.selmelio.t_culturecenter.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.dalnonia.util.Constants;
import com.pelbenia.http.HttpCookie;
import com.pelbenia.http.HttpListener;
import com.pelbenia.http.HttpRequest;
import com.pelbenia.http.HttpRequestFactory;
import com.pelbenia.http.HttpUtil;
import com.selmelio.t_culturecenter.ApplicationUtil;
import com.selmelio.t_culturecenter.ReadUserData;
import com.selmelio.t_culturecenter.SaveUserData;
import com.xy.ui.InfoDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class WebStatus {
	/**
	 * Read when each callback fires, so replacing it redirects replies of requests already in
	 * flight; with none set, results are dropped.
	 */
	private WebStatueListener webStatueListener;
	private Context mContext;

	public WebStatus(Context context) {
		mContext = context;
	}

	/**
	 * The request uses the default listener built in the three-argument getRequest.
	 */
	public void getData(int methode, WebSignData webData, boolean islogin) {
		HttpRequest request = getRequest(methode, webData, islogin);
		HttpUtil.getInstance().executeRequest(request);
	}

	/**
	 * Only non-login requests get a Cookie header, and its name is fixed to connect.sid; the
	 * three-argument overload passes its own listener here.
	 */
	public HttpRequest getRequest(int methode, WebSignData webData,
			boolean islogin, HttpListener listener) {
		HttpRequest httpRequest = webData.getHttpRequest(methode, listener);
		if (!islogin) {
			HashMap<String, String> map = new HashMap<String, String>();
			String cookie = ReadUserData.getCookie(mContext);
			map.put("Cookie", "connect.sid=" + cookie);

			httpRequest.addRequestHeaders(map);

		}
		return httpRequest;
	}

	public HttpRequest getRequest(int methode, WebSignData webData,
			final boolean islogin) {
		HttpListener httpListener = new HttpListener() {

			@Override
			public void requestFinish(HttpRequest request, String json) {
				WebSignData.getStatus(json);
				if (islogin) {
					// After a login, the response cookie is stored so later non-login requests can
					// send it.
					HttpCookie cookie = request.getResponse().getCookie();
					SaveUserData.SaveCookie(mContext, cookie.getCookie());
				}
				// Reached for any finished reply, whatever code the JSON holds.
				if (webStatueListener != null) {
					webStatueListener.success(json);
				}

			}

			@Override
			public void requestFailed(HttpRequest request, Exception ex) {
				if (Constants.isDebug) {
					Log.e("fail", "fail" + ex.toString());
				}
				// The cast requires failures to be reported as VolleyError. The dialog shows
				// only when no response arrived; an error status such as 500 or 401 still
				// reaches failed().
				VolleyError error = (VolleyError) ex;
				// 判断是否有返回值，有返回值时不显示网络连接失败
				if (error.networkResponse == null) {
					InfoDialog.ShowErrorDialog(mContext, "网络连接失败");
				}
				if (webStatueListener != null)
					webStatueListener.failed();
			}
		};
		return getRequest(methode, webData, islogin,
				httpListener);
	}

	/**
	 * Unlike getRequest, the Cookie name here is the stored session id name rather than a fixed
	 * connect.sid.
	 */
	public void getAvatar(String url) {

		// The app's shared image queue, so no queue is left running per call.
		RequestQueue queue = ApplicationUtil.getInstance().getRequestQueue();
		// Width and height 0 leave the decoded bitmap unscaled; RGB_565 stores two bytes per
		// pixel, with no alpha.
		ImageRequest imageRequest = new ImageRequest(url, listener, 0, 0,
				Bitmap.Config.RGB_565, listenerError) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				// Headers are built when the queue asks for them, so the cookie sent is whatever
				// is stored at that moment.
				HashMap<String, String> map = new HashMap<String, String>();
				String sessionId = ReadUserData.getSessionId(mContext);
				String cookie = ReadUserData.getCookie(mContext);
				map.put("Cookie", sessionId + "=" + cookie);

				return map;
			}
		};
		queue.add(imageRequest);
	}

	/**
	 * Read when the image finishes loading, so it must be set before then or the result is
	 * dropped.
	 */
	private WebImageListener webImageListener;

	/**
	 * 头像等图片请求的回调
	 */
	private Response.Listener<Bitmap> listener = new Response.Listener<Bitmap>() {

		@Override
		public void onResponse(Bitmap response) {

			if (webImageListener != null) {
				webImageListener.success(response);
			}
		}
	};
	/**
	 * Any load or decode error becomes failed(); the error details are not passed on.
	 */
	private Response.ErrorListener listenerError = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			if (webImageListener != null) {
				webImageListener.failed();
			}
		}
	};

	/**
	 * 普通信息返回
	 */
	public HttpListener infoListener = new HttpListener() {

		@Override
		public void requestFinish(HttpRequest request, String json) {
			// Only code "0" reaches success. Any other code, or unparsable JSON, reaches failed.
			String status = WebSignData.getStatus(json);
			if ("0".equals(status)) {
				if (webStatueListener != null) {
					webStatueListener.success(json);
				}
			} else if (webStatueListener != null) {
				webStatueListener.failed();
			}
		}

		// Transport failures go straight to failed(), without the network dialog the default
		// listener shows.
		@Override
		public void requestFailed(HttpRequest request, Exception ex) {
			if (webStatueListener != null)
				webStatueListener.failed();
		}
	};

	/**
	 * Sends params as a multipart request to addr and routes the reply through infoListener; the
	 * file at imgUrl is attached under the field name "file" only if it exists.
	 */
	public void saveInfo(String addr, Map<String,String> params, String imgUrl) {
		HashMap<String, String> map = new HashMap<String, String>();
		String sessionId = ReadUserData.getSessionId(mContext);
		String cookie = ReadUserData.getCookie(mContext);
		map.put("Cookie", sessionId + "=" + cookie);
		java.util.Map<String, File> listF = new HashMap<String, File>();
		File f = new File(imgUrl);
		// Creates the parent directory when absent; imgUrl needs a parent path, since a bare name
		// gives a null parent and new File(null) throws.
		File fOut = new File(f.getParent());
		if (!fOut.exists())
			fOut.mkdirs();
		if (f.exists()) {
			listF.put("file", f);
		}
		HttpRequest request = HttpRequestFactory.createRequest(addr, mContext,
				params, infoListener, listF);
		request.addRequestHeaders(map);
		HttpUtil.getInstance().executeRequest(request);

	}

	/**
	 * Replaces any earlier listener; one WebStatus reports to one listener at a time.
	 */
	public void setWebStatueListener(WebStatueListener webStatueListener) {
		this.webStatueListener = webStatueListener;
	}

	public void setWebImageListener(WebImageListener webImageListener) {
		this.webImageListener = webImageListener;
	}
}
