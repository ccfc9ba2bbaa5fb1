/*
 * Base for a web data source: a subclass supplies WebAddress and params, getHttpRequest hands them
 * to HttpRequestFactory, and getListItems turns the response text into rows.
 */
package com.xy.base;

import android.content.Context;

import com.pelbenia.http.HttpListener;
import com.pelbenia.http.HttpRequest;
import com.pelbenia.http.HttpRequestFactory;
import com.pelbenia.http.volley.VolleyHandler;

import java.util.List;
import java.util.Map;

public abstract class BaseWebData {

	protected Context mContext;

	protected Map<String, String> params;

	protected String WebAddress;
	
	public BaseWebData(Context context) {
		mContext = context;
		// Sets a static default shared by every instance, so each construction overwrites it;
		// setCachePath runs before subclass fields are initialized, so overrides must not read
		// them.
		VolleyHandler.DEFAULT_CACHE_DIR = setCachePath();
	}
	
	protected String setCachePath(){
		return "order/cache";
	}

	public HttpRequest getHttpRequest(int requestMethod, HttpListener httpListener){
		return HttpRequestFactory.createRequest(requestMethod, WebAddress,
				mContext, params, httpListener);
	}

	public void setParams(Map<String, String> params) {
		this.params = params;
	}

	/**
	 * 根据返回的结果，生成列表数据
	 */
	public abstract List<Map<String, String>> getListItems(String result);
}
