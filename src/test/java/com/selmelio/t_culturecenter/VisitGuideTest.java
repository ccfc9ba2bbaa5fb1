/*
 * Robolectric tests of the visit-guide screens: the venue list with follow counts and a follow
 * button, the ticket, fountain and guide tiles that list web pages, and the two web-page adapters.
 * toggleFollow taps the museum's button and waits for its label, assertMuseum checks label and
 * count together, and scrollAwayAndBack forces rows to be bound again, so a passing check shows
 * the state is held in the list's data, not only in the old row view. items and rows are shared
 * with other tests.
 */
package com.selmelio.t_culturecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.selmelio.t_culturecenter.activity.MainActivity;
import com.selmelio.t_culturecenter.activity.fountain.FountainAdapter;
import com.selmelio.t_culturecenter.activity.introduce.detail.IntroduceDetailAdapter;
import com.xy.base.BaseOneView;
import com.xy.base.BaseWebAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisitGuideTest extends AppTestBase {

	@Test
	public void venuesShowFollowCountsAndFollowingChangesCountMarkAndServerState() {
		// A fresh user starts with no follow, so the button first reads + 关注.
		MainActivity main = login(newUser("intro"), "pw1234");
		backHome();
		ListView list = openIntroduce(main);
		// The count comes from the server and includes the seeded user's follow, hence at least 1.
		int before = count(museum(list));
		assertTrue(before >= 1); // the seeded user follows it
		assertMuseum(list, "+ 关注", before);

		toggleFollow(list, "已关注");
		assertMuseum(list, "已关注", before + 1);
		assertEquals("您已成功关注天津博物馆，我们将为您推送天津博物馆相关信息！", dialogText());
		// After rebinding the row must still show the follow and the raised count.
		scrollAwayAndBack(list);
		assertMuseum(list, "已关注", before + 1);

		// the server keeps the follow: a new visit shows it, and the venue's page gets the count
		ListView again = openIntroduce(main);
		assertMuseum(again, "已关注", before + 1);
		museum(again).performClick();
		// The list's context is the venue screen, which started the page.
		WebView page = (WebView) next((Activity) again.getContext()).findViewById(R.id.webview_introduce_detail);
		String url = server.url() + "/pages/venue/1.html";
		assertEquals(url, shadowOf(page).getLastLoadedUrl());
		// Robolectric's WebView does not run the page, so the test fires onPageFinished itself;
		// the app then loads setNum with the new count.
		shadowOf(page).getWebViewClient().onPageFinished(page, url);
		assertEquals("javascript:setNum('" + (before + 1) + "')", shadowOf(page).getLastLoadedUrl());

		toggleFollow(again, "+ 关注");
		assertEquals("您已取消关注天津博物馆", dialogText());
		scrollAwayAndBack(again);
		assertMuseum(again, "+ 关注", before);
	}

	@Test
	public void theVenueAndFountainPageAdaptersShowTheItemsPastTheirHeader() {
		// One map holds both URL keys, so each adapter finds its own.
		Map<String, String> item = new HashMap<>();
		item.put("introduce_url", server.url() + "/pages/venue/1.html");
		item.put("fountain_url", server.url() + "/pages/fountain/1.html");
		assertEquals(item.get("introduce_url"), secondRowPage(new IntroduceDetailAdapter(RuntimeEnvironment.getApplication()),
				item, R.id.webview_introduce_detail));
		assertEquals(item.get("fountain_url"), secondRowPage(new FountainAdapter(RuntimeEnvironment.getApplication()),
				item, R.id.webview_fountain));
	}

	@Test
	public void loggedOutTheVenuesShowTheirCountsAndAFollowIsRefusedUnchanged() {
		ListView list = openIntroduce(startMain());
		// Opening the list logged out shows the 未登录 toast; the counts still load.
		assertEquals("未登录", ShadowToast.getTextOfLatestToast());
		int count = count(museum(list));
		museum(list).findViewById(R.id.relativelayout).performClick();
		waitFor(() -> "未登录".equals(dialogText()));
		assertMuseum(list, "+ 关注", count);
		// A refused follow leaves the button enabled for another try.
		assertTrue(museum(list).findViewById(R.id.relativelayout).isEnabled());
	}

	@Test
	public void ticketFountainAndGuideTilesShowThePagesTheirListsName() {
		MainActivity main = startMain();
		assertEquals(Arrays.asList("/pages/ticket/1.html", "/pages/ticket/2.html"),
				pages(main, R.id.rl_ticket, R.id.webview_ticket, 2));
		assertEquals(Arrays.asList("/pages/fountain/1.html"), pages(main, R.id.rl_fountain, R.id.webview_fountain, 1));
		assertEquals(Arrays.asList("/pages/guide/1.html", "/pages/guide/2.html"),
				pages(main, R.id.rl_guide, R.id.webview_guide, 2));
	}

	private static ListView openIntroduce(MainActivity main) {
		main.findViewById(R.id.rl_introduce).performClick();
		ListView list = (ListView) next(main).findViewById(R.id.ListView);
		// The venue screen is ready once its five venues have loaded.
		waitFor(() -> items(list) == 5);
		return list;
	}

	/** The page the adapter's row for the second of two items loads. */
	private static String secondRowPage(BaseWebAdapter adapter, Map<String, String> item, int webView) {
		adapter.setListItems(Arrays.asList(item, item));
		// A fresh ListView parent and a null convertView make getView build a new row for position
		// 1.
		View row = adapter.getView(1, null, new ListView(RuntimeEnvironment.getApplication()));
		return shadowOf((WebView) row.findViewById(webView)).getLastLoadedUrl();
	}

	/** Scrolls to the list's end and back to its top, so the rows are bound again. */
	private static void scrollAwayAndBack(ListView list) {
		// 2000 pixels each way, each followed by an idle, lets the list recycle and rebind its
		// rows.
		list.scrollListBy(2000);
		shadowOf(Looper.getMainLooper()).idle();
		list.scrollListBy(-2000);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The paths of the pages the rows of the tile's screen load. */
	private static List<String> pages(MainActivity main, int tile, int webView, int count) {
		main.findViewById(tile).performClick();
		ListView list = (ListView) next(main).findViewById(R.id.ListView);
		waitFor(() -> items(list) == count);
		List<String> pages = new ArrayList<>();
		for (View row : rows(list)) {
			// The server's base URL is stripped, so only paths are compared.
			pages.add(shadowOf((WebView) row.findViewById(webView)).getLastLoadedUrl().replace(server.url(), ""));
		}
		return pages;
	}

	/** The list's items, without the pull-to-refresh header and the footer. */
	static int items(ListView list) {
		// e.g. a count of 7 with one header and one footer gives 5 items.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The rows on screen. */
	static List<View> rows(ListView list) {
		List<View> rows = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			// Children whose tag is not a BaseOneView, such as the header and footer, are left
			// out.
			if (list.getChildAt(i).getTag() instanceof BaseOneView) {
				rows.add(list.getChildAt(i));
			}
		}
		return rows;
	}

	private static View museum(ListView list) {
		for (View row : rows(list)) {
			if ("天津博物馆".equals(text(row, R.id.tv_title))) {
				return row;
			}
		}
		// The museum must be on screen among the bound rows.
		throw new AssertionError("no museum row");
	}

	private static void assertMuseum(ListView list, String label, int count) {
		assertEquals(label, text(museum(list), R.id.tv_attention));
		assertEquals(count, count(museum(list)));
	}

	/** Taps the museum's follow button and waits for its label to become the given one. */
	private static void toggleFollow(ListView list, String label) {
		View museum = museum(list);
		museum.findViewById(R.id.relativelayout).performClick();
		// Waits on the same row view it tapped, so a rebinding to another row view would not be
		// seen.
		waitFor(() -> label.equals(text(museum, R.id.tv_attention)));
	}

	private static String text(View row, int id) {
		return ((android.widget.TextView) row.findViewById(id)).getText().toString();
	}

	private static int count(View row) {
		// Throws NumberFormatException when the count text is not a whole number.
		return Integer.parseInt(text(row, R.id.tv_person_num));
	}

	@Test
	public void anArticleWithoutALinkIsLeftOutOfTheTicketFountainAndGuidePages() {
		MainActivity main = startMain();
		String body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ARTICLES>\n<ARTICLE><TITLE>无链接</TITLE></ARTICLE>\n"
				+ "<ARTICLE><URL>" + server.url() + "/pages/guide/1.html</URL></ARTICLE>\n</ARTICLES>\n";
		withAnswer(200, body, () -> {
			for (int[] tile : new int[][] { { R.id.rl_ticket, R.id.webview_ticket }, { R.id.rl_fountain, R.id.webview_fountain },
					{ R.id.rl_guide, R.id.webview_guide } }) {
				// The article without a URL is dropped, so each tile lists only the guide page.
				assertEquals(Arrays.asList("/pages/guide/1.html"), pages(main, tile[0], tile[1], 1));
			}
		});
	}
}
