/*
 * Checks the bundled HTTP library apart from the culture screens. Its demo MainActivity must log,
 * under tag 123, an answer showing that the request carried its session cookie and that holds a
 * scenic name from CultureServer. The other two tests call the library directly. HttpCookie must
 * parse a Set-Cookie value with capitalised attribute names and a percent-encoded value.
 * MyVolleyStringRequest must inflate a deflate-encoded body before decoding it as UTF-8.
 */
package com.selmelio.t_culturecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.NetworkResponse;
import com.pelbenia.http.HttpCookie;
import com.pelbenia.http.volley.MyVolleyStringRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.DeflaterOutputStream;

public class HttpLibraryScreenTest extends AppTestBase {

	@Test
	public void scenicListRequestCarriesItsCookieAndTheAnswerIsLogged() {
		Robolectric.buildActivity(com.pelbenia.https.MainActivity.class).setup();
		// The answer comes back on Volley's threads, so the test waits until the first log under
		// tag 123 appears.
		waitFor(() -> !ShadowLog.getLogsForTag("123").isEmpty());
		String answer = ShadowLog.getLogsForTag("123").get(0).msg;
		assertTrue(answer, answer.contains("\"cookie\":\"JSESSIONID=SESSION_ID_PLACEHOLDER\""));
		assertTrue(answer, answer.contains("八仙山"));
	}

	@Test
	public void aSetCookieHeaderWithCapitalizedAttributesIsRead() {
		HttpCookie cookie = new HttpCookie("connect.sid=s%3Aabc.sig; Path=/; Domain=example.org; Max-Age=3600");
		// %3A decodes to a colon, so the value reads s:abc.sig, and Max-Age comes back as the
		// number 3600.
		assertEquals("s:abc.sig", cookie.getCookie());
		assertEquals("/", cookie.getPath());
		assertEquals("example.org", cookie.getDomain());
		assertEquals(3600, cookie.getMaxAge());
	}

	@Test
	public void aDeflateBodyIsInflatedBeforeItIsDecoded() throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// Closing the DeflaterOutputStream before the body is read flushes the last compressed
		// bytes into it.
		try (DeflaterOutputStream deflater = new DeflaterOutputStream(body)) {
			deflater.write("{\"code\":\"0\",\"err\":\"八仙山\"}".getBytes(StandardCharsets.UTF_8));
		}
		Map<String, String> headers = new HashMap<>();
		headers.put("Content-Encoding", "deflate");
		headers.put("Content-Type", "application/json; charset=utf-8");
		NetworkResponse response = new NetworkResponse(200, body.toByteArray(), headers, false);
		// An anonymous subclass reaches the protected parseNetworkResponse; method 0 is Volley's
		// GET.
		String parsed = new MyVolleyStringRequest(0, "http://127.0.0.1/", null, null, null, 1000) {
			String parse() {
				return parseNetworkResponse(response).result;
			}
		}.parse();
		assertEquals("{\"code\":\"0\",\"err\":\"八仙山\"}", parsed);
	}
}
