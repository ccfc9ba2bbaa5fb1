package com.selmelio.t_culturecenter;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class HttpLibraryScreenTest extends AppTestBase {

	@Test
	public void scenicListRequestCarriesItsCookieAndTheAnswerIsLogged() {
		Robolectric.buildActivity(com.pelbenia.https.MainActivity.class).setup();
		waitFor(() -> !ShadowLog.getLogsForTag("123").isEmpty());
		String answer = ShadowLog.getLogsForTag("123").get(0).msg;
		assertTrue(answer, answer.contains("\"cookie\":\"JSESSIONID=SESSION_ID_PLACEHOLDER\""));
		assertTrue(answer, answer.contains("八仙山"));
	}
}
