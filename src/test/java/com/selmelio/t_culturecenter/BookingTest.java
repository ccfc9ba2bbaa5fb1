/*
 * Exercises booking against CultureServer's events. The welfare list (menu entry 3) and the
 * reservation list (entry 4) are checked for their rows' states, filtered through the title bar's
 * popup, and opened on a row to book from its detail screen. After a booking, the count the detail
 * page receives, or the row's state, must change. Rows are found by title among the list's
 * laid-out children, and the 1000dp-tall screen gives the lists room for their rows. The last two
 * tests build a detail screen directly from items parsed by the app's own list parsers, to cover
 * items missing fields and bookings answered with errors.
 */
package com.selmelio.t_culturecenter;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.selmelio.t_culturecenter.activity.MainActivity;
import com.selmelio.t_culturecenter.activity.reservation.ReservationActivity;
import com.selmelio.t_culturecenter.activity.reservation.ReservationListAdapter;
import com.selmelio.t_culturecenter.activity.reservation.ReservationWebList;
import com.selmelio.t_culturecenter.activity.welfare.WelfareWebList;
import com.selmelio.t_culturecenter.activity.welfare.detail.WelfareDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Public-welfare events and reservations: list states from order/num, filter bar, booking from the detail. */
@Config(qualifiers = "h1000dp")
public class BookingTest extends AppTestBase {
	/**
	 * The dialog text of a successful booking, awaited by both booking tests.
	 */
	private static final String BOOKED = "预约成功,请到个人中心-预约订单中查看订单二维码";

	@Test
	public void welfareRowsShowTheirStateTheTypeFilterKeepsItsRowsAndABookingRaisesTheCount() {
		// A fresh user each run, so that the first booking below succeeds and only the second
		// meets the already-booked answer.
		MainActivity main = login(newUser("wf"), "pw1234");
		Activity welfare = openMenu(main, 3);
		ListView list = (ListView) welfare.findViewById(R.id.ListView);
		// The list has loaded once the ended event shows its ended state and the other event's
		// button is hidden, so one condition waits for both.
		waitFor(() -> "已结束".equals(state(list, "古籍修复技艺展示", R.id.tv_order_btn)) && row(list, "恐龙化石科普日")
				.findViewById(R.id.rl_order_button).getVisibility() == View.GONE);
		assertEquals("立即预约", state(list, "青铜器鉴赏讲座", R.id.tv_order_btn));

		// Group 1 is the type filter; only the two lecture-type rows may remain, in this order.
		filter(welfare, 1, "公益讲座");
		assertEquals(asList("青铜器鉴赏讲座", "交响乐入门导赏"), titles(list));

		row(list, "青铜器鉴赏讲座").performClick();
		Activity detail = next(welfare);
		WebView page = (WebView) detail.findViewById(R.id.webview_welfare_detail);
		assertEquals(server.url() + "/pages/welfare/101.html", shadowOf(page).getLastLoadedUrl());
		// The count before booking; reopening the detail after the booking must give exactly one
		// more.
		int before = regNum(page);
		assertEquals("立 即 预 约", text(detail, R.id.tv_welfare_order));
		detail.findViewById(R.id.rl_order).performClick();
		waitFor(() -> BOOKED.equals(dialogText()));
		// A second tap on the same event must be refused with the already-booked message.
		detail.findViewById(R.id.rl_order).performClick();
		waitFor(() -> "您已预约过该活动".equals(dialogText()));
		detail.finish();

		// Finishing the detail returns to the welfare list, whose row opens a new detail that asks
		// for the count anew.
		row(list, "青铜器鉴赏讲座").performClick();
		assertEquals(before + 1, regNum((WebView) next(welfare).findViewById(R.id.webview_welfare_detail)));
	}

	@Test
	public void reservationVenueFilterThenBookingTheLastPlaceShowsTheRowFull() {
		MainActivity main = login(newUser("rs"), "pw1234");
		// Entry 4 is followed by hand instead of through openMenu because its controller is needed
		// for the pause and resume at the end.
		shadowOf((ListView) main.findViewById(R.id.lv_setting)).performItemClick(4);
		ActivityController<ReservationActivity> screen;
		// The list loads again when the enter animation ends if its first answer came by then, and that second answer
		// would undo a filter picked meanwhile; holding the stand-in (one request at a time) while the screen starts
		// makes the first answer come after the animation, so the list loads once.
		synchronized (server) {
			screen = follow(main, ReservationActivity.class);
		}
		Activity reservation = screen.get();
		ListView list = (ListView) reservation.findViewById(R.id.ListView);
		waitFor(() -> "已 结 束".equals(state(list, "图书馆读书沙龙", R.id.tv_order_button)));

		// Group 0 is the venue filter; one evening event remains for this venue.
		filter(reservation, 0, "天津自然博物馆");
		assertEquals(asList("自然博物馆夜游"), titles(list));

		row(list, "自然博物馆夜游").performClick();
		Activity detail = next(reservation);
		WebView page = (WebView) detail.findViewById(R.id.webview_reservation_detail);
		assertEquals(server.url() + "/pages/reservation/204.html", shadowOf(page).getLastLoadedUrl());
		// The event starts with a count of 0, and booking it must leave the row full.
		assertEquals(0, regNum(page));
		assertEquals("立 即 预 约", text(detail, R.id.tv_reservation_order));
		detail.findViewById(R.id.rl_order).performClick();
		waitFor(() -> BOOKED.equals(dialogText()));
		detail.finish();

		// Pause then resume, as when coming back from the detail; the resumed screen must show the
		// booked event as full.
		screen.pause().resume();
		waitFor(() -> "预约已满".equals(state(list, "自然博物馆夜游", R.id.tv_order_button)));
	}

	@Test
	public void anArticleWithoutPlacesOrEndTimeOrWithEmptyPlacesShowsItsStateFromWhatItHas() {
		// Two articles parsed by the app: 101 has no NUM, and 105 has NUM 100 but no end time.
		List<Map<String, String>> items = articles("<ARTICLE><ID>101</ID></ARTICLE><ARTICLE><ID>105</ID><NUM>100</NUM></ARTICLE>");
		Activity noPlaces = detail(items.get(0));
		// With no place count, the order button is hidden.
		waitFor(() -> noPlaces.findViewById(R.id.rl_order).getVisibility() == View.GONE);
		Activity noTime = detail(items.get(1));
		// Loading the page first lets the detail finish its count request before the button is
		// checked; the count itself is not used.
		regNum((WebView) noTime.findViewById(R.id.webview_welfare_detail));
		assertEquals(View.VISIBLE, noTime.findViewById(R.id.rl_order).getVisibility());

		// A reservation article with an empty NUM must hide its row's button too; the adapter is
		// driven directly through getView with a throwaway parent.
		ReservationListAdapter adapter = new ReservationListAdapter(noTime);
		adapter.setListItems(new ReservationWebList(noTime).getListItems("<A><ARTICLE><ID>201</ID><NUM></NUM></ARTICLE></A>"));
		View row = adapter.getView(0, null, new ListView(noTime));
		waitFor(() -> row.findViewById(R.id.rl_order_button).getVisibility() == View.GONE);
	}

	@Test
	public void aBookingAnsweredWithASystemErrorOrAnUnreadableReplyCanBeTriedAgain() {
		Activity detail = detail(articles("<ARTICLE><ID>101</ID><NUM>50</NUM></ARTICLE>").get(0));
		regNum((WebView) detail.findViewById(R.id.webview_welfare_detail));
		View button = detail.findViewById(R.id.rl_order);
		// A JSON reply with code 1 must show the system-error dialog and leave the button enabled
		// for another try.
		withAnswer(200, "{\"code\":\"1\"}", () -> {
			button.performClick();
			waitFor(() -> "系统错误".equals(dialogText()));
		});
		assertTrue(button.isEnabled());
		// An HTML reply cannot be read as a booking answer and must show the failed dialog, again
		// leaving the button enabled.
		withAnswer(200, "<html></html>", () -> {
			button.performClick();
			waitFor(() -> "预约失败".equals(dialogText()));
		});
		assertTrue(button.isEnabled());
	}

	/** The welfare items the app's own parser makes of the articles. */
	private static List<Map<String, String>> articles(String articles) {
		// The parser reads the articles under one root element, so they are wrapped in <A>.
		return new WelfareWebList(RuntimeEnvironment.getApplication()).getListItems("<A>" + articles + "</A>");
	}

	/** Opens the welfare detail of the item, as its list row does. */
	private static Activity detail(Map<String, String> item) {
		// The item travels as a SerializableMap under welfare_detail, the extra the detail screen
		// reads.
		SerializableMap map = new SerializableMap();
		map.setMap(item);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WelfareDetailActivity.class);
		return Robolectric.buildActivity(WelfareDetailActivity.class, intent.putExtra("welfare_detail", map)).setup().get();
	}

	/** Starts the activity that the given one started last, keeping its controller for pause / resume. */
	private static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails unless the activity started last is of the expected type.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** Picks a choice of the group (0 venue, 1 type) in the title bar's filter. */
	private static void filter(Activity screen, int group, String choice) {
		((ViewGroup) screen.findViewById(R.id.btnChoose)).getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The popup is taken from the latest popup window Robolectric recorded; each idle lets a
		// click fill the next list before it is read.
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((ListView) popup.findViewById(R.id.listView)).getChildAt(group).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView choices = (ListView) popup.findViewById(R.id.listView2);
		for (int i = 0; i < choices.getChildCount(); i++) {
			// Every child with the text is clicked; a choice not on screen is skipped silently and
			// leaves the list unfiltered.
			if (choice.equals(((TextView) choices.getChildAt(i)).getText().toString())) {
				choices.getChildAt(i).performClick();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The count the detail page receives once loaded (javascript:setRegNum("n")), after order/num answers. */
	private static int regNum(WebView page) {
		waitFor(() -> shadowOf(page).getWebViewClient() != null);
		// The shadow WebView never finishes a load by itself, so onPageFinished is called by hand;
		// the client then loads the setRegNum script, which becomes the last loaded URL.
		shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
		String js = shadowOf(page).getLastLoadedUrl();
		// Takes the text between the first and last double quotes, e.g. javascript:setRegNum("12")
		// gives 12; a URL without quotes throws StringIndexOutOfBoundsException.
		return Integer.parseInt(js.substring(js.indexOf('"') + 1, js.lastIndexOf('"')));
	}

	private static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<>();
		// Only children on screen are read, and children without tv_title (headers) are skipped,
		// so indexes here count items.
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView title = (TextView) list.getChildAt(i).findViewById(R.id.tv_title);
			if (title != null) {
				titles.add(title.getText().toString());
			}
		}
		return titles;
	}

	/** The row showing the title, or null while none does. */
	private static View row(ListView list, String title) {
		int index = titles(list).indexOf(title);
		// Adds the header count back to turn an item index into a child index.
		return index < 0 ? null : list.getChildAt(index + list.getHeaderViewsCount());
	}

	private static String state(ListView list, String title, int button) {
		View row = row(list, title);
		return row == null ? null : ((TextView) row.findViewById(button)).getText().toString();
	}
}
