/*
 * Base for request descriptions that turn subclass-supplied parameters into an HTTP request, plus
 * a helper that reads the result code from a JSON reply. getHttpRequest first calls setParams on
 * the inherited params, then passes params, WebAddress and the context to the factory. Parameters
 * must therefore be ready before getHttpRequest is called.
 */
package com.selmelio.t_culturecenter.web;

import android.content.Context;

import com.pelbenia.http.HttpListener;
import com.pelbenia.http.HttpRequest;
import com.pelbenia.http.HttpRequestFactory;
import com.xy.base.BaseWebData;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class WebSignData extends BaseWebData {

	protected String userCache;
	protected String guildCache;

	public WebSignData(Context context) {
		super(context);
	}

	@Override
	public HttpRequest getHttpRequest(int requestMethod,
			HttpListener httpListener) {
		setBaseParams();
		return HttpRequestFactory.createRequest(requestMethod,
				WebAddress, mContext, params, httpListener);
	}

	private void setBaseParams() {
		setParams(params);
	}

	/**
	 * Returns the "code" field as a string, or null when the text is not a JSON object or lacks
	 * that field; parse errors are printed, never thrown.
	 */
	public static String getStatus(String json) {
		String status = null;
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (jsonObject != null) {
			try {
				status = jsonObject.getString("code");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return status;

	}


}
