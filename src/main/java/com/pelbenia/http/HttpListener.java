/*
 * Results of a request, delivered by HttpUtil: the response text on success, or the stored
 * exception on failure.
 */
package com.pelbenia.http;

public interface HttpListener {
	public void requestFinish(HttpRequest request, String response);
	
	public void requestFailed(HttpRequest request, Exception error);
}
