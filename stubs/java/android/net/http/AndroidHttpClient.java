/*
 * Plain stand-in for android.net.http.AndroidHttpClient, which left the platform in API 23 and is
 * not in android-all, with only the member the app calls. MyVolley uses it only below API 9, so on
 * the SDK the app runs on it is needed to compile, never called.
 */
package android.net.http;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpProtocolParams;

public final class AndroidHttpClient {

	private AndroidHttpClient() {
	}

	/**
	 * Returns an Apache HttpClient that sends the given User-Agent.
	 */
	public static HttpClient newInstance(String userAgent) {
		DefaultHttpClient client = new DefaultHttpClient();
		// Sets only the User-Agent; the platform's version also sets timeouts and disables
		// redirects.
		HttpProtocolParams.setUserAgent(client.getParams(), userAgent);
		return client;
	}
}
