/*
 * Robolectric test of the video screen (menu entry 6), whose category popup narrows the list to
 * one category and whose rows open video pages. titles() reads every adapter item through getView,
 * not just the rows on screen, and choose() taps a label in the popup's grid; both are
 * package-visible for use by other tests.
 */
package com.selmelio.t_culturecenter;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.selmelio.t_culturecenter.activity.multimedia.VideoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class VideoOnDemandTest extends AppTestBase {

	@Test
	public void categoryPopupKeepsOneCategoryAndARowOpensItsVideoPage() {
		VideoActivity video = openMenu(startMain(), 6);
		ListView list = (ListView) video.findViewById(R.id.ListView);
		waitFor(() -> titles(list, R.id.tv_video_title).size() == 5);

		// The popup offers nine labels, and 音乐讲堂 leaves a single video.
		assertEquals(9, choose(video, "音乐讲堂").size());
		waitFor(() -> titles(list, R.id.tv_video_title).equals(asList("走进交响乐")));
		// Waits for the list to lay out its children so child 1, the video's row, exists before it
		// is tapped.
		waitFor(() -> list.getChildCount() == 3);
		list.getChildAt(1).performClick();
		Activity detail = next(video);
		WebView page = (WebView) detail.findViewById(R.id.webview_video_detail);
		assertEquals(server.url() + "/pages/video/3.html", shadowOf(page).getLastLoadedUrl());

		choose(video, "全部");
		// 全部 restores all five videos.
		waitFor(() -> titles(list, R.id.tv_video_title).size() == 5);
	}

	/** The titles (the rows' views of the id) the list holds, in order. */
	static List<String> titles(ListView list, int titleId) {
		List<String> titles = new ArrayList<>();
		// A ListView with headers or footers hands back a wrapping adapter that counts them too;
		// their views lack the title id and are skipped.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			TextView title = (TextView) list.getAdapter().getView(i, null, list).findViewById(titleId);
			if (title != null) {
				titles.add(title.getText().toString());
			}
		}
		return titles;
	}

	/** Opens the title's popup, picks the label and returns all the labels it offered. */
	static List<String> choose(Activity activity, String label) {
		activity.findViewById(R.id.tv_choose).performClick();
		GridView grid = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.gridview);
		List<String> labels = new ArrayList<>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			labels.add(((TextView) grid.getAdapter().getView(i, null, grid)).getText().toString());
		}
		// A label the popup does not offer gives -1, and getView fails on it.
		int position = labels.indexOf(label);
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		return labels;
	}
}
