/*
 * Activity that, on creation, builds a GET request with a fixed JSESSIONID cookie header and an
 * empty parameter map through HttpRequestFactory, and hands it to the HttpUtil singleton. The
 * outcome comes back through this activity's own HttpListener callbacks. The activity is passed
 * twice to createRequest, and that method decides which role each argument takes.
 */
package com.pelbenia.https;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelbenia.http.HttpCookie;
import com.pelbenia.http.HttpListener;
import com.pelbenia.http.HttpRequest;
import com.pelbenia.http.HttpRequestFactory;
import com.pelbenia.http.HttpUtil;
import com.selmelio.t_culturecenter.R;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends Activity implements HttpListener{

	private static final String TAG = MainActivity.class.getSimpleName();

	private Response.Listener<Bitmap> listener = new Response.Listener<Bitmap>() {
		
		@Override
		public void onResponse(Bitmap response) {
			
		}
	};

	private  Response.ErrorListener listenerError = new Response.ErrorListener() {
		
		@Override
		public void onErrorResponse(VolleyError error) {
			
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		 Map<String, String> headerMap = new HashMap<String, String>();
		 headerMap.put("Cookie", "JSESSIONID=SESSION_ID_PLACEHOLDER");
		// The path segment goes through the one-argument URLEncoder.encode, so the platform
		// default charset decides how its non-ASCII characters are percent-encoded.
		String strUrl = "http://203.0.113.10:8080/qd/user/scenic/list/"+ URLEncoder.encode("八仙山");
		Map<String, String> paramsMap = new HashMap<String, String>();
		HttpRequest httpRequest = HttpRequestFactory.createRequest(HttpUtil.METHOD_GET,
				strUrl, this, paramsMap, this);
		httpRequest.addRequestHeaders(headerMap);// 没有不增加这句
		// Runs once per onCreate, so a configuration change that recreates the activity sends the
		// request again.
		HttpUtil.getInstance().executeRequest(httpRequest);
	}

	@Override
	public void requestFinish(HttpRequest request, String response) {
		Log.e("123", response);
		// On success the cookie is read from the response object that the finished request
		// carries.
		HttpCookie cookie  = request.getResponse().getCookie();
		cookie.getSessinId();
	}

	@Override
	public void requestFailed(HttpRequest request, Exception error) {
		// The failure path only logs the exception text under the class-name tag. It does no retry
		// and changes no UI.
		Log.e(TAG, error.toString());
	}
}
