/*
 * Runs the app's start path under Robolectric and prints a text summary of the home screen: server
 * address, title, menu state and entries, login state and tile labels. The main looper is idled
 * 2500 ms so delayed posts from the splash can run before its next started activity is taken. The
 * wait then accepts either the logged-out or the logged-in home.
 */
package com.selmelio.t_culturecenter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selmelio.t_culturecenter.activity.MainActivity;
import com.selmelio.t_culturecenter.activity.StartInterfaceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The app's start (the README's start command), not a test: starts the server stand-in, the launcher activity and
 * the screen it opens, then prints what that screen shows.
 */
public class AppLauncher extends AppTestBase {

	@Test
	public void start() {
		System.out.println("server stand-in: " + server.url());
		StartInterfaceActivity splash = Robolectric.buildActivity(StartInterfaceActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		MainActivity main = next(splash);
		waitFor(() -> main.findViewById(R.id.rl_login).getVisibility() == View.VISIBLE
				|| main.findViewById(R.id.headImageView).isEnabled());
		System.out.println("screen: " + main.getClass().getSimpleName() + ", title: " + text(main, R.id.tvTitle));
		System.out.println("menu " + (main.sm.isMenuShowing() ? "open" : "closed") + ":");
		// Lists the menu's entries through its adapter, so entries that are not on screen are
		// printed too.
		ListAdapter menu = ((ListView) main.findViewById(R.id.lv_setting)).getAdapter();
		for (int i = 0; i < menu.getCount(); i++) {
			System.out.println("  - " + menu.getItem(i));
		}
		System.out.println("login row: " + (main.findViewById(R.id.rl_login).getVisibility() == View.VISIBLE
				? "shown (not logged in)" : "hidden, avatar leads to the personal centre"));
		System.out.println("tiles:");
		for (int tile : new int[] { R.id.rl_introduce, R.id.rl_ticket, R.id.rl_fountain, R.id.rl_guide }) {
			System.out.println("  - " + texts(main.findViewById(tile)).trim());
		}
	}

	/**
	 * Gathers the text of every TextView under view, depth-first, each followed by a space. A tile
	 * holding labels A and B gives "A B ", which the caller trims. Views that are neither text nor
	 * group add nothing.
	 */
	private static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText() + " ";
		}
		StringBuilder all = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				all.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return all.toString();
	}
}
