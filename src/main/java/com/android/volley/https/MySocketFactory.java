/*
 * Builds a TLS socket factory whose certificate checks come from a MyTrustManager loaded from an
 * app asset keystore.
 */
package com.android.volley.https;

import android.content.Context;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

public class MySocketFactory {
	private static HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
		@Override
		public boolean verify(String hostname, SSLSession session) {
			return true;
		}
	};

	/**
	 * 信任证书
	 */
	public static SSLSocketFactory trustHost(Context context, String cerFileName, String password) {
		// Stays null, and is returned as null, when getting or initialising the TLS context
		// throws; the exception is only printed.
		SSLSocketFactory socketFactory = null;
		try {
			SSLContext sc = SSLContext.getInstance("TLS");
			// Null key managers and a null random source leave those parts to the context
			// defaults.
			sc.init(null, new MyTrustManager[] { new MyTrustManager(context, cerFileName, password) }, null);
			socketFactory = sc.getSocketFactory();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return socketFactory;
	}

}
