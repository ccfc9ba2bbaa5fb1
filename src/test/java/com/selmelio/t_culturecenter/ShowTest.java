/*
 * Robolectric tests of the show screen (menu entry 2): a ViewPager holding an exhibitions tab and
 * a performances tab, a filter bar over the exhibitions, and rows that open web pages. choose()
 * opens the filter popup, finds its MiddleFilterView by searching every window root, and taps a
 * group and then a choice, idling the main looper after each tap. Row counting and pull-to-refresh
 * come from VisitGuideTest and NewsTest.
 */
package com.selmelio.t_culturecenter;

import static com.selmelio.t_culturecenter.NewsTest.headerText;
import static com.selmelio.t_culturecenter.NewsTest.pull;
import static com.selmelio.t_culturecenter.VisitGuideTest.items;
import static com.selmelio.t_culturecenter.VisitGuideTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.selmelio.t_culturecenter.activity.MainActivity;
import com.selmelio.t_culturecenter.activity.show.TabShowAdapter;
import com.xy.base.BaseListViewFragment;
import com.xy.choosebar.ExpandTabView;
import com.xy.choosebar.MiddleFilterView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ShowTest extends AppTestBase {

	@Test
	public void titleImagesSwitchPagesFilterKeepsTheChoiceAndARowOpensItsPage() {
		Activity show = openMenu(startMain(), 2);
		ViewPager pager = (ViewPager) show.findViewById(R.id.ViewPager);
		TabShowAdapter tabs = (TabShowAdapter) pager.getAdapter();
		// The lists are taken from the adapter's fragments directly, so both tabs can be checked
		// without paging to them.
		ListView exhibitions = ((BaseListViewFragment) tabs.getItem(0)).getListView();
		ListView performances = ((BaseListViewFragment) tabs.getItem(1)).getListView();
		waitFor(() -> items(exhibitions) == 5 && items(performances) == 3);
		ExpandTabView filter = (ExpandTabView) show.findViewById(R.id.btnChoose);

		// The venue choice keeps the two exhibitions of that venue out of five.
		MiddleFilterView choices = choose(filter, "按展览馆", "天津美术馆");
		assertEquals("[馆藏近现代绘画精品, 当代水墨邀请展]", titles(exhibitions).toString());
		choose(filter, "按展览类型", "专题展览");
		// 丝路遗珍特展 is back although the venue choice left it out, so a type choice replaces the
		// venue choice rather than narrowing it further.
		assertEquals("[丝路遗珍特展, 当代水墨邀请展]", titles(exhibitions).toString());
		filter.getChildAt(0).performClick(); // opened again, the filter shows the choice
		// The popup only appears once the main looper has run its queued work.
		shadowOf(Looper.getMainLooper()).idle();
		// The chosen group row is drawn white and the chosen item row main_tab_pop_selected;
		// marked() finds each by its background colour.
		assertEquals("按展览类型", marked(choices, R.id.listView, R.color.white));
		assertEquals("专题展览", marked(choices, R.id.listView2, R.color.main_tab_pop_selected));
		// onPressBack closes the popup without changing the choice.
		filter.onPressBack();

		show.findViewById(R.id.iv_exhibition2).performClick();
		assertEquals(1, pager.getCurrentItem());
		// Switching to the performances page hides the filter bar, and returning to exhibitions
		// shows it again.
		assertEquals(View.GONE, filter.getVisibility());
		rows(performances).get(1).performClick();
		WebView page = (WebView) next(show).findViewById(R.id.webview_introduce_detail);
		assertEquals(server.url() + "/pages/perform/2.html", shadowOf(page).getLastLoadedUrl());

		show.findViewById(R.id.iv_exhibition).performClick();
		assertEquals(0, pager.getCurrentItem());
		assertEquals(View.VISIBLE, filter.getVisibility());
		// The type filter still applies, so the first exhibition row is the one whose page is
		// exhibition 4.
		rows(exhibitions).get(0).performClick();
		page = (WebView) next(show).findViewById(R.id.webview_introduce_detail);
		assertEquals(server.url() + "/pages/exhibition/4.html", shadowOf(page).getLastLoadedUrl());
	}

	/** Opens the filter bar, taps the group and the choice in its popup; returns the popup's filter view. */
	private static MiddleFilterView choose(ExpandTabView filter, String group, String choice) {
		filter.getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		MiddleFilterView view = null;
		// The popup lives in its own window, so every root view is searched; the last root holding
		// a MiddleFilterView is kept, and none found ends in a NullPointerException below.
		for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
			View found = find(WindowManagerGlobal.getInstance().getRootView(name), MiddleFilterView.class);
			if (found != null) view = (MiddleFilterView) found;
		}
		row((ListView) view.findViewById(R.id.listView), group).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		row((ListView) view.findViewById(R.id.listView2), choice).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return view;
	}

	private static View find(View view, Class<?> type) {
		// Depth-first search that checks the view itself before its children and returns the first
		// match.
		if (type.isInstance(view)) return view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) return found;
			}
		}
		return null;
	}

	private static View row(ListView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			// Every child of a filter list must be a TextView; the match is on exact text.
			if (text.equals(((TextView) list.getChildAt(i)).getText().toString())) return list.getChildAt(i);
		}
		throw new AssertionError("no " + text + " in the filter");
	}

	/** The text of the filter list's row drawn in the given colour. */
	private static String marked(MiddleFilterView view, int list, int color) {
		ListView rows = (ListView) view.findViewById(list);
		for (int i = 0; i < rows.getChildCount(); i++) {
			// Each row's background must be a ColorDrawable; null is returned when no row has the
			// colour.
			if (((ColorDrawable) rows.getChildAt(i).getBackground()).getColor() == view.getResources().getColor(color)) {
				return ((TextView) rows.getChildAt(i)).getText().toString();
			}
		}
		return null;
	}

	@Test
	public void aPullKeepsTheChosenVenueAndAllShowsEveryExhibitionAgain() {
		Activity show = openMenu(startMain(), 2);
		TabShowAdapter tabs = (TabShowAdapter) ((ViewPager) show.findViewById(R.id.ViewPager)).getAdapter();
		ListView exhibitions = ((BaseListViewFragment) tabs.getItem(0)).getListView();
		waitFor(() -> items(exhibitions) == 5);
		ExpandTabView filter = (ExpandTabView) show.findViewById(R.id.btnChoose);
		choose(filter, "按展览馆", "天津博物馆");
		pull(exhibitions);
		// The header text returns to 下拉刷新 when the refresh is over, and the chosen venue must
		// still apply to the reloaded list.
		waitFor(() -> "下拉刷新".equals(headerText(exhibitions).getText().toString()));
		assertEquals("[中华百年看天津, 丝路遗珍特展]", titles(exhibitions).toString());
		choose(filter, "按展览馆", "全部");
		// Choosing 全部 brings back all five exhibitions.
		waitFor(() -> items(exhibitions) == 5);
	}

	@Test
	public void itemsMissingTheirTagsAreListedOnBothPages() {
		MainActivity main = startMain();
		String body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ARTICLES>\n<ARTICLE><TITLE>a title alone</TITLE></ARTICLE>\n"
				+ "<ARTICLE></ARTICLE>\n</ARTICLES>\n";
		// The show screen is opened inside the withAnswer block, so its lists load while that
		// answer applies.
		withAnswer(200, body, () -> {
			TabShowAdapter tabs = (TabShowAdapter) ((ViewPager) openMenu(main, 2).findViewById(R.id.ViewPager)).getAdapter();
			ListView exhibitions = ((BaseListViewFragment) tabs.getItem(0)).getListView();
			ListView performances = ((BaseListViewFragment) tabs.getItem(1)).getListView();
			// The article with only a title is expected on both tabs; the empty article is not
			// checked.
			waitFor(() -> titles(exhibitions).contains("a title alone") && titles(performances).contains("a title alone"));
		});
	}

	private static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<>();
		for (View row : rows(list)) {
			// Every row from rows() must carry a tv_title view.
			titles.add(((TextView) row.findViewById(R.id.tv_title)).getText().toString());
		}
		return titles;
	}
}
