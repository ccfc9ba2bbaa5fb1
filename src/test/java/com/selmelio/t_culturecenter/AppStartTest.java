/*
 * Drives the app from its splash screen in Robolectric. After 2.5 s of looper time the splash must
 * have finished and started the home screen. That screen's four tiles, its open side menu of seven
 * entries and its visible login row are checked. A login through AppTestBase.login must then hide
 * that row and enable the avatar. The other two tests change conditions first: a server answering
 * 500 through withAnswer must give the not-logged-in toast with the login row still showing, and a
 * null active network must make the splash show its settings alert.
 */
package com.selmelio.t_culturecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.selmelio.t_culturecenter.activity.MainActivity;
import com.selmelio.t_culturecenter.activity.StartInterfaceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class AppStartTest extends AppTestBase {

	@Test
	public void splashOpensHomeWithMenuAndLoginRowThenAvatarAfterLogin() {
		StartInterfaceActivity splash = Robolectric.buildActivity(StartInterfaceActivity.class).setup().get();
		// Advances the main looper's clock by 2.5 s so delayed work posted during setup runs; the
		// asserts below expect the splash to have finished by then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		assertTrue(splash.isFinishing());
		MainActivity main = next(splash);
		for (int tile : new int[] { R.id.rl_introduce, R.id.rl_ticket, R.id.rl_fountain, R.id.rl_guide }) {
			assertEquals(View.VISIBLE, main.findViewById(tile).getVisibility());
		}
		assertTrue(main.sm.isMenuShowing());
		assertEquals(7, ((ListView) main.findViewById(R.id.lv_setting)).getAdapter().getCount());
		// The login row and the avatar's state follow the login check's answer, which comes back
		// on Volley's threads, so this polls instead of asserting once.
		waitFor(() -> main.findViewById(R.id.rl_login).getVisibility() == View.VISIBLE
				&& !main.findViewById(R.id.headImageView).isEnabled());

		MainActivity after = login("demo", "123456");
		// login kept the home controller in home, and after is that same activity; pausing and
		// resuming it lets the home screen react to the new login.
		backHome();
		waitFor(() -> after.findViewById(R.id.rl_login).getVisibility() == View.INVISIBLE
				&& after.findViewById(R.id.headImageView).isEnabled());
	}

	@Test
	public void anErrorStatusOnTheLoginCheckShowsTheLoginRow() {
		withAnswer(500, "Internal Server Error", () -> {
			MainActivity main = startMain();
			waitFor(() -> "未登录".equals(ShadowToast.getTextOfLatestToast()));
			assertEquals(View.VISIBLE, main.findViewById(R.id.rl_login).getVisibility());
		});
	}

	@Test
	public void withoutNetworkTheSplashAsksToOpenTheSettings() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the splash must stop at an alert, read here from the latest alert
		// Robolectric recorded.
		shadowOf(manager).setActiveNetworkInfo(null);
		Robolectric.buildActivity(StartInterfaceActivity.class).setup();
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("网络没有连接，请到设置进行网络设置！",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
