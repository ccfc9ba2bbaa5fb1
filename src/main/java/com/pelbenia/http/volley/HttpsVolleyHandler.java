/*
 * Gives Volley a single shared handler whose HTTP stack uses a certificate. getHttpStack, called
 * from the VolleyHandler constructor, reads the asset certificate.properties for a certificate
 * name and password, builds a socket factory from them, and falls back to the parent's default
 * when loading fails.
 */
package com.pelbenia.http.volley;

import android.content.Context;

import com.android.volley.https.MySocketFactory;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.pelbenia.util.PropertyUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class HttpsVolleyHandler extends VolleyHandler {
	private static final String PROPERTY_FILE_PATH = "certificate.properties";
	private static final String PROPERTY_KEY_CERTIFICATE_NAME = "certification";
	private static final String PROPERTY_KEY_PASSWORD = "password";
	private static HttpsVolleyHandler gInstance = null;
	private String mFile;
	private String mKey;
	
	public static VolleyHandler getInstance(Context context) {
		return getHttpsInstance(context);
	}
	private HttpsVolleyHandler(Context context) {
		super(context);
	}
	
	/**
	 * Synchronized so concurrent callers share one instance; getInstance delegates here and hides
	 * the parent's static getInstance.
	 */
	public static synchronized HttpsVolleyHandler getHttpsInstance(Context context) {
		if(gInstance == null) {
			gInstance = new HttpsVolleyHandler(context);
		}
		return gInstance;
		
	}
	
	@Override
	protected HttpStack getHttpStack() {
		HttpStack httpStack = null;
		InputStream in = null;
		try {
			in = mContext.getAssets().open(PROPERTY_FILE_PATH);
			Map<String, String> map = PropertyUtil.getMapProperty(in, PROPERTY_KEY_CERTIFICATE_NAME,
					PROPERTY_KEY_PASSWORD);
			mFile = map.get(PROPERTY_KEY_CERTIFICATE_NAME);
			mKey = map.get(PROPERTY_KEY_PASSWORD);
			httpStack = new HurlStack(null, MySocketFactory.trustHost(mContext, mFile, mKey));
		}catch(IOException e) {
			e.printStackTrace();
			// An IOException while loading yields null from the parent, so MyVolley picks its
			// default stack.
			httpStack = super.getHttpStack();
		}finally {
			if(in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return httpStack;
	}
}
