/*
 * Robolectric tests of the orders screen's booked and expired tabs, reached through the app's own
 * navigation and AppTestBase's helpers. book() places orders straight over HTTP with the login
 * cookie, and openOrders() walks from the main menu to the orders screen. list() finds a tab's
 * ListView among the nested fragments. titles() and row() read only rows the list has laid out, so
 * every check polls with waitFor until the asynchronous loads have bound them.
 */
package com.selmelio.t_culturecenter;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.selmelio.t_culturecenter.activity.MainActivity;
import com.selmelio.t_culturecenter.activity.order.OrderActivity;
import com.selmelio.t_culturecenter.activity.order.TabOrderedFragment;
import com.selmelio.t_culturecenter.activity.order.TabOverdueFragment;
import com.xy.base.BaseListViewFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/** My orders: booked / expired tabs, cancel from a row and from the order detail with its QR code. */
public class OrderTest extends AppTestBase {

	@Test
	public void bookedTabListsComingBookingsWhichAreCancelledFromTheRowAndFromTheDetailWithItsQrCode() throws Exception {
		// book() always logs in with pw1234, so the user must have that password; openOrders gets
		// the same one.
		String user = newUser("od");
		// Both items are booked before the orders screen is built, so its first load already holds
		// them.
		book(user, "201", "205");
		ActivityController<OrderActivity> screen = openOrders(user, "pw1234");
		ListView booked = list(screen.get(), TabOrderedFragment.class);
		// Compares the whole list, so both the titles and their order on screen must match.
		waitFor(() -> titles(booked, R.id.tv_order_title).equals(asList("大剧院后台开放日", "博物馆团体讲解预约")));

		row(booked, R.id.tv_order_title, "博物馆团体讲解预约").findViewById(R.id.rl_cancel_order).performClick();
		confirm();
		// One wait covers both results: the success dialog, and the list reloaded with only the
		// remaining booking.
		waitFor(() -> "取消成功".equals(dialogText())
				&& titles(booked, R.id.tv_order_title).equals(asList("大剧院后台开放日")));

		row(booked, R.id.tv_order_title, "大剧院后台开放日").performClick();
		Activity detail = next(screen.get());
		assertEquals("大剧院后台开放日", text(detail, R.id.tv_order_detail_title));
		// day(9) is today plus nine days in yyyy/MM/dd, so the check follows the clock rather than
		// a fixed date.
		assertEquals(day(9), text(detail, R.id.tv_order_detail_time));
		assertEquals("天津大剧院", text(detail, R.id.tv_order_detail_addr));
		String number = text(detail, R.id.tv_order_detail_id);
		// The number doubles as the assertion message, so a mismatch prints it; R000000000123
		// passes, R12345 does not.
		assertTrue(number, number.matches("R\\d{12}"));
		assertEquals(number, qrText((ImageView) detail.findViewById(R.id.iv_code)));

		detail.findViewById(R.id.btn_order_detail_cancel).performClick();
		confirm();
		waitFor(() -> detail.isFinishing() && "取消成功".equals(dialogText()));
		// The next wait expects the booked tab to have reloaded after this pause and resume of the
		// orders screen.
		screen.pause().resume();
		waitFor(() -> titles(booked, R.id.tv_order_title).isEmpty());
	}

	@Test
	public void expiredTabShowsThePastBookingWhenOpenedBeforeTheOrdersArrive() {
		ActivityController<OrderActivity> screen = openOrders("demo", "123456");
		((RadioGroup) screen.get().findViewById(R.id.rg_nav_content)).getChildAt(1).performClick();
		ListView expired = list(screen.get(), TabOverdueFragment.class);
		waitFor(() -> titles(expired, R.id.tv_overdue_title).contains("古籍修复技艺展示"));
		View row = row(expired, R.id.tv_overdue_title, "古籍修复技艺展示");
		assertEquals(day(-10), ((TextView) row.findViewById(R.id.tv_overdue_time)).getText().toString());
		assertEquals("天津图书馆", ((TextView) row.findViewById(R.id.tv_overdue_addr)).getText().toString());
	}

	/** Logs in, opens the personal centre from the menu's avatar and its orders row; the orders screen is not idled. */
	private static ActivityController<OrderActivity> openOrders(String user, String password) {
		MainActivity main = login(user, password);
		backHome();
		// The avatar is tapped only once it is enabled, which it is not straight after login.
		waitFor(() -> main.findViewById(R.id.headImageView).isEnabled());
		main.findViewById(R.id.headImageView).performClick();
		Activity person = next(main);
		person.findViewById(R.id.rl_order).performClick();
		// The orders screen is built from the intent the personal centre started, and setup()
		// takes it through create, start and resume.
		return Robolectric.buildActivity(OrderActivity.class, shadowOf(person).getNextStartedActivity()).setup();
	}

	/** Books the items for the user straight at the stand-in (the booking screens have their own tests). */
	private static void book(String user, String... items) throws Exception {
		HttpURLConnection login = post("/user/login", "member_name=" + user + "&member_pwd=pw1234", null);
		// Keeps the name=value part before the first semicolon, e.g. "SID=abc; Path=/" gives
		// "SID=abc"; a login answer without Set-Cookie fails here with a NullPointerException.
		String cookie = login.getHeaderField("Set-Cookie").split(";")[0];
		for (String item : items) {
			post("/order/add", "order_item_id=" + item, cookie);
		}
	}

	private static HttpURLConnection post(String path, String body, String cookie) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
		if (cookie != null) {
			connection.setRequestProperty("Cookie", cookie);
		}
		// setDoOutput makes the connection send a body, so the request is a POST.
		connection.setDoOutput(true);
		connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
		// Reading the response sends the request; a body without "code":"0" fails the test, so
		// every booking must succeed.
		assertTrue(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":\"0\""));
		return connection;
	}

	/** Presses the confirm button of the app's DialogTip. */
	private static void confirm() {
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
	}

	private static ListView list(OrderActivity orders, Class<? extends BaseListViewFragment> tab) {
		// Tab fragments are children of the activity's top-level fragments, so both levels are
		// searched and the first match wins.
		for (Fragment fragment : orders.getSupportFragmentManager().getFragments()) {
			for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
				if (tab.isInstance(child)) {
					return ((BaseListViewFragment) child).getListView();
				}
			}
		}
		throw new AssertionError("no " + tab.getSimpleName());
	}

	private static List<String> titles(ListView list, int titleId) {
		List<String> titles = new ArrayList<>();
		// Only children laid out on screen are read; children without the title view, such as a
		// header, are skipped.
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView title = (TextView) list.getChildAt(i).findViewById(titleId);
			if (title != null) {
				titles.add(title.getText().toString());
			}
		}
		return titles;
	}

	private static View row(ListView list, int titleId, String title) {
		// Adds the header count to the title's place among titled rows, e.g. with one header the
		// second title is child 2; headers must come first.
		return list.getChildAt(titles(list, titleId).indexOf(title) + list.getHeaderViewsCount());
	}

	private static String day(int fromToday) {
		return LocalDate.now().plusDays(fromToday).format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
	}

	private static String qrText(ImageView code) throws Exception {
		Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		// Copies the ARGB pixels with the stride equal to the width, as RGBLuminanceSource
		// expects.
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		// decode throws when no QR code is found, which fails the test.
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
	}
}
