/*
 * Tests the news list (menu entry 1) and the notice list (entry 5), both built on
 * BaseListViewFragment. The first rows must carry today's badge. A pull drawn as touch events must
 * move the header text to refreshing and back, and a tapped row opens its page from CultureServer.
 * Failure cases point server.url at a closed port or a fixed reply. They check that a failed pull
 * or a wait-dialog reload ends with the list kept, that a load-more during a pull leaves the list
 * whole, and that rows reused after a refresh show the new items' images. Row helpers come from
 * VisitGuideTest.
 */
package com.selmelio.t_culturecenter;

import static com.selmelio.t_culturecenter.VisitGuideTest.items;
import static com.selmelio.t_culturecenter.VisitGuideTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.xy.base.BaseListViewFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class NewsTest extends AppTestBase {

	@Test
	public void newsListMarksTodaysItemsReloadsOnPullAndOpensTheNewsPage() {
		Activity news = openMenu(startMain(), 1);
		ListView list = (ListView) news.findViewById(R.id.ListView);
		waitFor(() -> items(list) == 4);
		// Only the first two news rows may show the today badge.
		assertEquals("[VISIBLE, VISIBLE, INVISIBLE, INVISIBLE]", badges(list).toString());

		pull(list);
		TextView header = headerText(list);
		// Right after the release the header must read refreshing; the wait then covers the
		// reload's answer.
		assertEquals("正在刷新...", header.getText().toString());
		waitFor(() -> "下拉刷新".equals(header.getText().toString()));
		assertEquals(4, items(list));

		rows(list).get(2).performClick();
		Activity detail = next(news);
		WebView page = (WebView) detail.findViewById(R.id.webview_news_detail);
		assertEquals(server.url() + "/pages/news/3.html", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void aPullThatCannotReachTheServerEndsAndKeepsTheList() {
		Activity news = openMenu(startMain(), 1);
		ListView list = (ListView) news.findViewById(R.id.ListView);
		waitFor(() -> items(list) == 4);
		// Port 1 on the loopback is used as unreachable, so every request fails until the finally
		// restores the URL.
		System.setProperty("server.url", "http://127.0.0.1:1");
		try {
			pull(list);
			TextView header = headerText(list);
			waitFor(() -> "下拉刷新".equals(header.getText().toString()));
			// a reload with the wait dialog: the failure closes the dialog too
			fragment(news).refreshAndShow("正在加载...");
			assertTrue(ShadowDialog.getLatestDialog().isShowing());
			waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		} finally {
			System.setProperty("server.url", server.url());
		}
		// After both failures, the four loaded items must still be listed.
		assertEquals(4, items(list));
	}

	@Test
	public void aLoadMoreDuringAPullLeavesTheRefreshedListWhole() {
		Activity news = openMenu(startMain(), 1);
		ListView list = (ListView) news.findViewById(R.id.ListView);
		waitFor(() -> items(list) == 4);
		pull(list);
		// A load-more fired while the pull's reload is pending must neither add to nor shorten the
		// refreshed list, so four items remain.
		fragment(news).onLoadMore();
		TextView header = headerText(list);
		waitFor(() -> "下拉刷新".equals(header.getText().toString()));
		assertEquals(4, items(list));
	}

	private static BaseListViewFragment fragment(Activity activity) {
		// The list fragment is taken as the activity's first fragment.
		return (BaseListViewFragment) ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0);
	}

	@Test
	public void noticeListMarksTodaysNoticeAndOpensTheNoticePage() {
		Activity notices = openMenu(startMain(), 5);
		ListView list = (ListView) notices.findViewById(R.id.ListView);
		waitFor(() -> items(list) == 3);
		assertEquals("[VISIBLE, INVISIBLE, INVISIBLE]", badges(list).toString());

		rows(list).get(1).performClick();
		Activity detail = next(notices);
		WebView page = (WebView) detail.findViewById(R.id.webview_culture_detail);
		assertEquals(server.url() + "/pages/notice/2.html", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void aRefreshedRowShowsItsNewItemsImageAndAnItemWithoutImageOrTimeIsListed() {
		String item = "<ARTICLE><TITLE>with image</TITLE><PIC1>" + server.url() + "/img/news1.png</PIC1></ARTICLE>\n";
		String body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ARTICLES>\n<ARTICLE><TITLE>no image, no time</TITLE></ARTICLE>\n"
				+ item + item + item + item + "</ARTICLES>\n";
		// Both screens get the same reply: the first item has no image and no time, and the four
		// after it carry an image.
		for (int entry : new int[] { 1, 5 }) { // news, notices
			ListView list = (ListView) openMenu(startMain(), entry).findViewById(R.id.ListView);
			waitFor(() -> items(list) >= 3);
			// Before the refresh some row shows no image, so the check after it proves that reused
			// rows switch their image back on.
			assertTrue(images(list).contains(View.GONE));
			withAnswer(200, body, () -> {
				pull(list);
				// Five items once the fixed reply has been read.
				waitFor(() -> items(list) == 5);
			});
			assertFalse(images(list).contains(View.GONE));
		}
	}

	/** The visibility of each row's image on screen. */
	private static List<Integer> images(ListView list) {
		List<Integer> images = new ArrayList<>();
		for (View row : rows(list)) {
			images.add(row.findViewById(R.id.iv_image).getVisibility());
		}
		return images;
	}

	/** Whether each row on screen shows today's badge. */
	private static List<String> badges(ListView list) {
		List<String> badges = new ArrayList<>();
		for (View row : rows(list)) {
			// Anything but VISIBLE, GONE included, is printed as INVISIBLE.
			badges.add(row.findViewById(R.id.iv_new).getVisibility() == View.VISIBLE ? "VISIBLE" : "INVISIBLE");
		}
		return badges;
	}

	/** Drags the list down from its top and lets go, as a finger would. */
	static void pull(ListView list) {
		long t = SystemClock.uptimeMillis();
		// Down at y 10, moves every 50 px down to 400, and up at 400 after 500 ms: a 390 px drag
		// in eight steps, used by every pull here.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 50; y <= 400; y += 50) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
	}

	static TextView headerText(ListView list) {
		View header = list.getChildAt(0);
		// Goes down through first children until a TextView; the header is child 0 only while the
		// list sits at its top, and a non-group child without text throws ClassCastException.
		while (!(header instanceof TextView)) {
			header = ((android.view.ViewGroup) header).getChildAt(0);
		}
		return (TextView) header;
	}
}
