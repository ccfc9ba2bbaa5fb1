/*
 * Loads a password-protected BKS keystore from the app's assets, builds the platform X509 trust
 * manager over it, and forwards every client check, server check and issuer query to that manager.
 * The constructor loads the keystore at once, so the asset and password must be valid when it is
 * constructed.
 */
package com.android.volley.https;

import android.content.Context;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class MyTrustManager implements X509TrustManager {
	private X509TrustManager myJSSEX509TrustManager;
	private Context mContext;
	private String mName, mKey;

	public MyTrustManager(Context context, String cerFileName, String password) {
		mContext = context;
		mName = cerFileName;
		mKey = password;
		initTrust();
	}

	/**
	 * A missing asset, wrong password or unsupported keystore type is caught and printed, and the
	 * delegate field is left unset.
	 */
	private void initTrust() {
		try {
			InputStream ins = mContext.getAssets().open(mName);
			KeyStore trustStore = KeyStore.getInstance("BKS");
			try {
				trustStore.load(ins, mKey.toCharArray());
			} finally {
				ins.close();
			}
			TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
			tmf.init(trustStore);
			TrustManager tms[] = tmf.getTrustManagers();
			// If the factory returns more than one X509 manager, the last one in the array is
			// kept.
			for (int i = 0; i < tms.length; i++) {
				if (tms[i] instanceof X509TrustManager) {
					myJSSEX509TrustManager = (X509TrustManager) tms[i];
				}
			}

		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	public X509Certificate[] getAcceptedIssuers() {
		return myJSSEX509TrustManager.getAcceptedIssuers();
	}

	public void checkClientTrusted(X509Certificate[] x509Certificates, String authType)
			throws CertificateException {
		myJSSEX509TrustManager.checkClientTrusted(x509Certificates, authType);

	}

	public void checkServerTrusted(X509Certificate[] x509Certificates, String authType)
			throws CertificateException {
		myJSSEX509TrustManager.checkServerTrusted(x509Certificates, authType);

	}
}
