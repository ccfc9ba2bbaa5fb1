/*
 * Covers the multimedia screen, a ViewPager whose page 0 lists videos and page 1 lists audios.
 * Each page is filtered by a speaker picked through VideoOnDemandTest.choose and by the search
 * box. Before each test, every MediaPlayer that Robolectric creates is recorded in players, the
 * screen is built while CultureServer is held, and the test waits for 5 video and 4 audio titles.
 * Audio tests register media info for an item's link with track before tapping a row's play
 * button. They then find that item's player by its data source to check start, pause, seek,
 * completion, a failing load and row reuse after a search.
 */
package com.selmelio.t_culturecenter;

import static com.selmelio.t_culturecenter.VideoOnDemandTest.choose;
import static com.selmelio.t_culturecenter.VideoOnDemandTest.titles;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selmelio.t_culturecenter.activity.multimedia.MultiMediaActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class MultiMediaTest extends AppTestBase {
	/**
	 * Filled by the create listener in creation order; player(id) searches it by data source.
	 */
	private final List<MediaPlayer> players = new ArrayList<>();
	private MultiMediaActivity media;
	private ListView videos;
	private ListView audios;

	@Before
	public void openMedia() {
		// The listener is static in ShadowMediaPlayer and is replaced before each test, so only
		// this instance's list fills.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		synchronized (server) { // each list loads once, as openMenu says
			media = Robolectric.buildActivity(MultiMediaActivity.class).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
		}
		videos = page(0);
		audios = page(1);
		// Each page loads on its own request, so the wait covers both counts.
		waitFor(() -> titles(videos, R.id.tv_video_title).size() == 5 && titles(audios, R.id.tv_audio_title).size() == 4);
	}

	@Test
	public void pagesFilterSearchAndPlayAudio() {
		// choose returns the speakers offered and picks one; the video page must then keep only
		// that speaker's item.
		assertEquals(asList("全部", "张研究员", "李教授", "陈指挥", "刘老师", "赵研究员"), choose(media, "陈指挥"));
		waitFor(() -> titles(videos, R.id.tv_video_title).equals(asList("走进交响乐")));

		// The second header tab turns the pager to the audio page, which choose and the search box
		// then act on.
		media.findViewById(R.id.iv_exhibition2).performClick();
		assertEquals(1, ((ViewPager) media.findViewById(R.id.ViewPager)).getCurrentItem());
		assertEquals(asList("全部", "王讲解员", "张研究员", "李老师"), choose(media, "王讲解员"));
		List<String> wang = asList("天津博物馆镇馆之宝", "天津老城的故事");
		waitFor(() -> titles(audios, R.id.tv_audio_title).equals(wang));
		type(media, R.id.edit, "青铜");
		assertEquals(asList("青铜器上的文字"), titles(audios, R.id.tv_audio_title));
		// Searching by an item id such as 303 matches as well as searching by title.
		type(media, R.id.edit, "303");
		assertEquals(asList("书画装裱小常识"), titles(audios, R.id.tv_audio_title));
		type(media, R.id.edit, "");
		// The rows must show that speaker's two titles again and the list must hold four children
		// before rows are tapped by index.
		waitFor(() -> titles(audios, R.id.tv_audio_title).equals(wang) && audios.getChildCount() == 4);

		// The tapped rows hold items 301 and 304; Robolectric needs media info for a data source
		// before a player loads it, here 4 s each.
		track(301, 4000);
		track(304, 4000);
		View row = audios.getChildAt(1);
		row.findViewById(R.id.iv_start).performClick();
		ShadowMediaPlayer first = shadowOf(player(301));
		assertEquals(State.STARTED, first.getState());
		SeekBar bar = (SeekBar) row.findViewById(R.id.sb_progress);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		// After 1 s of a 4 s track the bar must show 25, i.e. 1000 * 100 / 4000.
		assertEquals(25, bar.getProgress());
		row.findViewById(R.id.iv_start).performClick();
		assertEquals(State.PAUSED, first.getState());
		// Down and up at three quarters of the bar seek the paused player; the expected position
		// is progress * 4000 / 100, e.g. 75 gives 3000.
		touch(bar, MotionEvent.ACTION_DOWN);
		touch(bar, MotionEvent.ACTION_UP);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(bar.getProgress() * 4000 / 100, player(301).getCurrentPosition());

		// Restarting 301 and then tapping 304's row must pause 301, so only one track plays at a
		// time.
		row.findViewById(R.id.iv_start).performClick();
		audios.getChildAt(2).findViewById(R.id.iv_start).performClick();
		assertEquals(State.PAUSED, first.getState());
		assertEquals(State.STARTED, shadowOf(player(304)).getState());
	}

	@Test
	public void aTrackThatEndedPlaysAgainOnTheNextTap() {
		media.findViewById(R.id.iv_exhibition2).performClick();
		track(301, 1000);
		View start = audios.getChildAt(1).findViewById(R.id.iv_start);
		start.performClick();
		// 1.5 s passes the end of a 1 s track, so the player completes; the next tap must start it
		// again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals(State.PLAYBACK_COMPLETED, shadowOf(player(301)).getState());
		start.performClick();
		assertEquals(State.STARTED, shadowOf(player(301)).getState());
	}

	@Test
	public void anAudioThatCannotLoadStaysSilentAndAnotherRowStillPlays() {
		media.findViewById(R.id.iv_exhibition2).performClick();
		// Loading 301's link throws, so its tap leaves no player playing; 302 must still start and
		// be the only one playing.
		ShadowMediaPlayer.addException(DataSource.toDataSource(link(301)), new IOException("unreachable"));
		track(302, 4000);
		audios.getChildAt(1).findViewById(R.id.iv_start).performClick();
		audios.getChildAt(2).findViewById(R.id.iv_start).performClick();
		assertEquals(State.STARTED, shadowOf(player(302)).getState());
		assertEquals(1, players.stream().filter(MediaPlayer::isPlaying).count());
	}

	@Test
	public void aRowShowingAnotherItemPlaysThatItemsAudio() {
		media.findViewById(R.id.iv_exhibition2).performClick();
		track(301, 4000);
		track(303, 4000);
		audios.getChildAt(1).findViewById(R.id.iv_start).performClick();
		// Searching 303 makes the view at child 1 show another item; tapping it must play 303, not
		// the 301 that view was first bound to.
		type(media, R.id.edit, "303");
		shadowOf(Looper.getMainLooper()).idle();
		View row = audios.getChildAt(1);
		assertEquals("书画装裱小常识", ((TextView) row.findViewById(R.id.tv_audio_title)).getText().toString());
		row.findViewById(R.id.iv_start).performClick();
		assertEquals(State.STARTED, shadowOf(player(303)).getState());
	}

	@Test
	public void itemsWithoutPictureTimeOrIdAreListedAndSearched() {
		// Every request gets one article with only a title, so both pages list it; a search for 1
		// must then match nothing without failing on the missing fields.
		String body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ARTICLES>\n<ARTICLE><TITLE>a title alone</TITLE></ARTICLE>\n</ARTICLES>\n";
		withAnswer(200, body, () -> {
			media = Robolectric.buildActivity(MultiMediaActivity.class).setup().get();
			waitFor(() -> titles(page(0), R.id.tv_video_title).equals(asList("a title alone"))
					&& titles(page(1), R.id.tv_audio_title).equals(asList("a title alone")));
		});
		type(media, R.id.edit, "1");
		assertEquals(asList(), titles(page(1), R.id.tv_audio_title));
	}

	@Test
	public void theVideoAndAudioPagesAreMadeAgainAfterARotation() {
		synchronized (server) {
			// recreate destroys and rebuilds the activity as a rotation does, so the pages must be
			// made again and must load their lists.
			media = Robolectric.buildActivity(MultiMediaActivity.class).setup().recreate().get();
			shadowOf(Looper.getMainLooper()).idle();
		}
		waitFor(() -> titles(page(0), R.id.tv_video_title).size() == 5 && titles(page(1), R.id.tv_audio_title).size() == 4);
	}

	private ListView page(int position) {
		ViewPager pager = (ViewPager) media.findViewById(R.id.ViewPager);
		// getItem's fragment must already have a view, so this is only called after setup.
		return (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView().findViewById(R.id.ListView);
	}

	private static String link(int id) {
		// Audio is keyed by CultureServer's URL plus /media/<id>.wav, e.g. 301 gives
		// .../media/301.wav.
		return server.url() + "/media/" + id + ".wav";
	}

	private static void track(int id, int duration) {
		// MediaInfo takes the duration in ms and a preparation delay, here 0.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(link(id)), new ShadowMediaPlayer.MediaInfo(duration, 0));
	}

	/** The media player loaded with the audio of the item. */
	private MediaPlayer player(int id) {
		for (MediaPlayer player : players) {
			// Matches on the data source the player was loaded with; throws when no player has
			// loaded that item yet.
			if (DataSource.toDataSource(link(id)).equals(shadowOf(player).getDataSource())) {
				return player;
			}
		}
		throw new AssertionError("no player for " + id);
	}

	/** A touch at three quarters of the bar. */
	private static void touch(SeekBar bar, int action) {
		long now = SystemClock.uptimeMillis();
		// The touch lands at x three quarters of the width and y half the height; on a bar not yet
		// laid out both are 0.
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, bar.getWidth() * 3 / 4f, bar.getHeight() / 2f, 0));
	}
}
