/*
 * Runs each added request's run method on one shared pool of five threads, held by a single lazily
 * created instance; when all five are busy, further requests wait in the executor's queue.
 */
package com.pelbenia.http.post;

import com.pelbenia.http.HttpRequest;
import com.pelbenia.http.HttpRequestPool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DefaultPostRequestPool implements HttpRequestPool {
	private static final int DEFAULT_THREADS_NUMBER = 5;
	private ExecutorService mExecutorService;
	private static DefaultPostRequestPool gInstance = null;
	private DefaultPostRequestPool() {
		mExecutorService = Executors.newFixedThreadPool(DEFAULT_THREADS_NUMBER);
	}
	public static DefaultPostRequestPool getInstance() {
		if(gInstance == null) {
			gInstance = new DefaultPostRequestPool();
		}
		return gInstance;
	}

	@Override
	public void addRequest(HttpRequest request) {
		mExecutorService.execute(request);
	}

}
