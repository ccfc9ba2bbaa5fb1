/*
 * Shared harness for the app's Robolectric tests. A static CultureServer starts once per JVM and
 * its URL is published as the server.url system property, and each test begins by discarding the
 * HTTP layer's static request queue. Screens are reached as a user would reach them: startMain
 * builds the home screen and keeps its controller for backHome, next and openMenu follow the
 * intent an activity last started, and login chains these to sign in. waitFor is the one
 * synchronisation point, pumping the main looper until a condition holds. withAnswer briefly
 * redirects server.url to a local server with a fixed reply.
 */
package com.selmelio.t_culturecenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.pelbenia.http.volley.VolleyHandler;
import com.selmelio.t_culturecenter.activity.MainActivity;
import com.selmelio.t_culturecenter.stub.CultureServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/**
 * Runs the app in Robolectric against the server stand-in, started once on a free port and named by server.url.
 * Volley answers on its own threads and delivers on the main looper, so the helpers idle it until a screen shows
 * what a test waits for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/**
	 * Static and started only while null, so every test class in the JVM shares one server; tests
	 * lock on it to hold its request handling.
	 */
	protected static CultureServer server;
	/**
	 * Set by startMain and read by backHome; backHome before any startMain throws
	 * NullPointerException.
	 */
	protected static ActivityController<MainActivity> home;

	@BeforeClass
	public static void startServer() {
		if (server == null) {
			server = CultureServer.start(0);
		}
		// Written again for every test class even when the server already runs, so each class
		// starts with the property naming CultureServer.
		System.setProperty("server.url", server.url());
	}

	/**
	 * Each test is a new start of the app, but Robolectric keeps the app's statics: the HTTP layer's queue (a static
	 * singleton) is stopped and made anew, so that an answer still on its way from a test before, dropped with that
	 * test's main looper, leaves no request of the same URL waiting behind it in the old queue.
	 */
	@Before
	public void newRequestQueue() throws ReflectiveOperationException {
		// Reads VolleyHandler's private static gInstance and its mRequestQueue by reflection;
		// renaming either field makes every test fail here with NoSuchFieldException.
		Field instance = VolleyHandler.class.getDeclaredField("gInstance");
		Field queue = VolleyHandler.class.getDeclaredField("mRequestQueue");
		instance.setAccessible(true);
		queue.setAccessible(true);
		// On the first test there is no instance yet; otherwise the old queue is stopped before
		// gInstance is cleared, so that queue dispatches nothing more.
		if (instance.get(null) != null) {
			((RequestQueue) queue.get(instance.get(null))).stop();
			instance.set(null, null);
		}
	}

	/** Idles the main looper until the condition holds (10 s at most); fails past that. */
	protected static void waitFor(Callable<Boolean> condition) {
		// 500 rounds of one idle plus a 20 ms sleep make the 10 s bound; the sleep gives Volley's
		// threads time to post their answers before the next idle.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				if (Boolean.TRUE.equals(condition.call())) {
					return;
				}
				Thread.sleep(20);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("condition not met in time");
	}

	/** Starts the activity that the given one started last, as Android would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from) {
		// Robolectric removes the intent it returns, so a second call for the same start gets null
		// and fails here.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError("nothing started from " + from);
		}
		try {
			// The class comes from the intent's component, so T is unchecked; a caller expecting
			// the wrong type gets a ClassCastException.
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			T activity = Robolectric.buildActivity(type, intent).setup().get();
			// One idle runs what the new screen posted during setup before the caller inspects it.
			shadowOf(Looper.getMainLooper()).idle();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The home screen, as the splash opens it; its controller stays in home. */
	protected static MainActivity startMain() {
		home = Robolectric.buildActivity(MainActivity.class).setup();
		return home.get();
	}

	/** The home screen comes back to the front, as after a screen it opened finishes. */
	protected static void backHome() {
		home.pause().resume();
	}

	/**
	 * Opens the left menu's entry at the position and returns its screen. Several screens load their lists again
	 * when the enter animation ends if the first answers came by then, and such a second answer would undo a filter
	 * picked meanwhile; holding the stand-in (one request at a time) while the screen starts makes the first answers
	 * come after the animation, so each list loads once.
	 */
	protected static <T extends Activity> T openMenu(Activity main, int position) {
		ListView menu = (ListView) main.findViewById(R.id.lv_setting);
		shadowOf(menu).performItemClick(position);
		// The lock is released once next returns, after setup, which lets the held requests
		// through.
		synchronized (server) {
			return next(main);
		}
	}

	/** Logs in through the menu's login row and the login screen; returns the home screen again. */
	protected static MainActivity login(String name, String password) {
		MainActivity main = startMain();
		// The login row only shows once the login check has answered, so the click waits for it.
		waitFor(() -> main.findViewById(R.id.rl_login).getVisibility() == View.VISIBLE);
		main.findViewById(R.id.rl_login).performClick();
		Activity login = next(main);
		type(login, R.id.et_login_name, name);
		type(login, R.id.et_login_password, password);
		login.findViewById(R.id.rl_login).performClick();
		// The login screen finishing counts as a successful login; if it never finishes, the wait
		// fails after 10 s.
		waitFor(login::isFinishing);
		return main;
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The text of the app's latest InfoDialog (tvContent), or null while none shows. */
	protected static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A dismissed dialog stays the latest until another is made, so isShowing separates a
		// closed dialog from an open one.
		if (dialog == null || !dialog.isShowing()) {
			return null;
		}
		TextView content = (TextView) dialog.findViewById(R.id.tvContent);
		// A dialog without a tvContent view also gives null.
		return content == null ? null : content.getText().toString();
	}

	/**
	 * Runs the steps with server.url pointing at a server of the test's own that answers every request with the
	 * status and body given, as a faulty server would; then points it at the stand-in again.
	 */
	protected static void withAnswer(int status, String body, Runnable steps) {
		HttpServer faulty;
		try {
			// Port 0 lets the system pick a free port, which is read back through getAddress to
			// build the URL.
			faulty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
		// One handler on the root path answers every path and method alike. A non-zero length
		// makes a fixed-length reply, while an empty body gives length 0, which HttpServer sends
		// chunked.
		faulty.createContext("/", exchange -> {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		faulty.start();
		System.setProperty("server.url", "http://127.0.0.1:" + faulty.getAddress().getPort());
		try {
			steps.run();
		} finally {
			System.setProperty("server.url", server.url());
			faulty.stop(0);
		}
	}

	/** A new user with the password pw1234, registered with the stand-in over HTTP. */
	protected static String newUser(String prefix) {
		// Takes the last six digits of nanoTime so that reruns against the same CultureServer
		// register a new name, e.g. prefix wf with nanoTime ending 123456 gives wf123456.
		String name = prefix + System.nanoTime() % 1000000;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "/user/reg").openConnection();
			connection.setDoOutput(true);
			// The values go unencoded, which holds for the letter-and-digit names made above.
			connection.getOutputStream().write(("member_name=" + name + "&member_pwd=pw1234&member_pwd_re=pw1234")
					.getBytes(StandardCharsets.UTF_8));
			// Reading the answer completes the request; for an error status getInputStream throws
			// IOException, which fails the test.
			connection.getInputStream().readAllBytes();
		} catch (IOException e) {
			throw new AssertionError(e);
		}
		return name;
	}
}
