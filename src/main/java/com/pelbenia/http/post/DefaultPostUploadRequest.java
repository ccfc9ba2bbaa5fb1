/*
 * Performs a multipart/form-data POST inside run: it writes the text fields, then the files, then
 * the closing delimiter, then reads the status, headers and, on 200, the body, and reports through
 * onFailed or onFinish. The same object serves as its own response, so the getters read fields
 * that run fills in. Request headers start as keep-alive, a Content-Type carrying this instance's
 * boundary and a charset entry, and can be replaced or extended before run. handleCancel
 * disconnects and clears mConnection, which run also uses.
 */
package com.pelbenia.http.post;

import com.android.volley.Cache;
import com.pelbenia.http.HttpCookie;
import com.pelbenia.http.HttpListener;
import com.pelbenia.http.HttpRequest;
import com.pelbenia.http.HttpRequestPool;
import com.pelbenia.http.HttpResponse;
import com.pelbenia.http.HttpUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DefaultPostUploadRequest extends HttpRequest implements HttpResponse {
	private static final String CHARSET = "UTF-8";
	// 换行符
	private static final String LINEND = "\r\n";
	private static final String PREFIX = "--";
	private static final String MULTIPART_FROM_DATA = "multipart/form-data";
	/**
	 * A fresh random UUID per request separates the parts; the body written in run uses this
	 * field, so it must match the boundary announced in the Content-Type header.
	 */
	private final String BOUNDARY = UUID.randomUUID().toString();
	// 文件参数，键为参数名，值为文件
	private Map<String, File> mFiles;
	// 请求头
	private Map<String, String> mRequestHeaders;
	// 响应的字符串数据
	private String mResponseString;
	// 响应头数据
	private Map<String, String> mResponseHeaders;
	private long mContentLength;
	private HttpURLConnection mConnection;
	// 响应状态码
	private int mStatusCode;
	private HttpCookie mCookie;
	
	public DefaultPostUploadRequest(String URL, Map<String, String> params,
			HttpListener listener, HttpUtil util, HttpRequestPool pool, Map<String, File> files) {
		super(URL, params, listener, util, pool);
		mRequestHeaders = new HashMap<String, String>();
		mFiles = files;
		mRequestHeaders.put("Connection", "keep-alive");
		mRequestHeaders.put("Content-Type", MULTIPART_FROM_DATA + ";boundary=" + BOUNDARY);
		mRequestHeaders.put("Charsert", CHARSET);
	}

	@Override
	protected void handleCancel() {
		// 停止http请求
		if(mConnection != null) {
			mConnection.disconnect();
			mConnection = null;
		}
	}

	@Override
	public HttpResponse getResponse() {
		return this;
	}

	@Override
	public void setRequestHeaders(Map<String, String> headers) {
		// Replaces the whole map with a copy, including the default Content-Type; callers that
		// leave it out lose the boundary declaration the body relies on.
		mRequestHeaders = new HashMap<>(headers);
	}

	@Override
	public Map<String, String> getRequestHeaders() {
		return mRequestHeaders;
	}

	@Override
	public void addRequestHeaders(Map<String, String> headers) {
		mRequestHeaders.putAll(headers);
	}

	@Override
	public void run() {
		StringBuilder sb = new StringBuilder();
		DataOutputStream os = null;
		try {
			URL url = new URL(mURL);
			mConnection = (HttpURLConnection) url.openConnection();
			mConnection.setDoInput(true);
			mConnection.setDoOutput(true);
			mConnection.setUseCaches(false);
			mConnection.setRequestMethod("POST");
			mConnection.setConnectTimeout(mTimeoutMillisecond);
			// 设置读取超时
			mConnection.setReadTimeout(mTimeoutMillisecond);
			for(Map.Entry<String, String> entry: mRequestHeaders.entrySet()) {
				// 设置header
				mConnection.setRequestProperty(entry.getKey(), entry.getValue());
			}
			StringBuilder byteData = new StringBuilder();
			// 首先组拼文本类型的参数
			if(mParams != null) {
				// Each field becomes its own part: for key "a" and value "1" the text is
				// "--BOUNDARY", CRLF, "Content-Disposition: form-data; name="a"", CRLF, CRLF, "1",
				// CRLF.
				for(Map.Entry<String, String> entry: mParams.entrySet()) {
					byteData.append(PREFIX);
					byteData.append(BOUNDARY);
					byteData.append(LINEND);
					byteData.append("Content-Disposition: form-data; name=\""
							+ entry.getKey() + "\"" + LINEND);
					byteData.append(LINEND);
					byteData.append(entry.getValue());
					byteData.append(LINEND);
				}
			}
			os = new DataOutputStream(mConnection.getOutputStream());
			// All text fields go out in one write, encoded by getBytes() with the platform default
			// charset.
			os.write(byteData.toString().getBytes());
			
			if(mFiles != null) {
				for(String key: mFiles.keySet()) {
					String path = mFiles.get(key).getAbsolutePath();
					StringBuilder stringData = new StringBuilder();
					stringData.append(PREFIX);
					stringData.append(BOUNDARY);
					stringData.append(LINEND);
					
					// The filename is the path after its last '/', so "/sdcard/pics/a.png" gives
					// "a.png"; every file part also declares image/png whatever the file holds.
					stringData.append("Content-Disposition: form-data; name=\""
							+ key + "\"; filename=\""
							+ path.substring(path.lastIndexOf("/") + 1, path.length())
							+ "\""
							+ LINEND);
					stringData.append("Content-Type: image/png; charset=UTF-8" + LINEND);
					stringData.append(LINEND);
					
					os.write(stringData.toString().getBytes());
		            
		            InputStream is = new FileInputStream(path);
					// Copies the file in 1024-byte chunks, closing it also when a write fails. The
					// CRLF written after it separates the file bytes from the next delimiter.
					try {
						byte[] bytes = new byte[1024];
						int len = 0;
						while((len=is.read(bytes)) != -1) {
							os.write(bytes, 0, len);
						}
					} finally {
						is.close();
					}
					os.write(LINEND.getBytes());
				}
			}
			// 结束编码
			byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINEND).getBytes();
			// The closing delimiter is the boundary with "--" on both sides, followed by CRLF; it
			// is written even when there are no fields or files.
			os.write(end_data);
			os.flush();
			// getResponseCode completes the exchange and reads the status line; an IOException
			// here, like any earlier one, lands in the catch below.
			mStatusCode = mConnection.getResponseCode();
			// 返回的请求到的数据长度
			mContentLength = mConnection.getContentLength();
			// One value per header name: the last one the server sent.
			mResponseHeaders = new HashMap<String, String>();
			for (String name : mConnection.getHeaderFields().keySet()) {
				if (name != null)
					mResponseHeaders.put(name, mConnection.getHeaderField(name));
			}
			// Only status 200 reads the body; other statuses leave sb empty, so the response
			// string ends up empty.
			if(mStatusCode == HttpURLConnection.HTTP_OK) {
				InputStream in = mConnection.getInputStream();
				BufferedReader br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
				while(true) {
					int c = br.read();
					if(c == -1)
						break;
					sb.append((char) c);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			mException = e;
			// The failure callback fires only while the request is executing.
			if(mState == STATE_EXECUTING) {
				onFailed();
			}
		} finally {
			try {
				if(os != null) {
					os.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Disconnects also when closing the stream failed.
			if(mConnection != null) {
				mConnection.disconnect();
				mConnection = null;
			}
			// onFinish runs only when no exception was recorded, so a failed run reports at most
			// once through onFailed and leaves mResponseString null.
			if(mException == null) {
				mResponseString = sb.toString();
				onFinish();
			}
		}
	}

	@Override
	public Map<String, String> getResponseHeaders() {
		return mResponseHeaders;
	}

	@Override
	public Exception getException() {
		return mException;
	}

	@Override
	public int getStatusCode() {
		return mStatusCode;
	}

	@Override
	public byte[] getResponseData() {
		// Encodes mResponseString with the platform default charset; it is null until a run
		// finishes without an exception.
		return mResponseString.getBytes();
	}

	@Override
	public String getResponseString() {
		return mResponseString;
	}

	@Override
	public long getContentLength() {
		return mContentLength;
	}

	@Override
	public Cache.Entry getCacheEntry() {
		// Returns no cache entry; this request does not go through Volley's cache.
		return null;
	}

	@Override
	public HttpCookie getCookie() {
		return mCookie;
	}
}
