/*
 * Receives each request from HttpRequest.start once that request has entered the executing state.
 */
package com.pelbenia.http;

public interface HttpRequestPool {
	public void addRequest(HttpRequest request);
	
}
