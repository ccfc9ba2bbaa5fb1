/*
 * Wraps one MediaPlayer together with a main-thread Handler that polls the playback position into
 * the SeekBar. mPrepared and mReleased gate every call into the media player: playUrl sets the
 * first, stop sets the second, and playUrl after stop builds a fresh player. play starts the
 * polling loop and pause and stop cancel it; the loop also ends by itself once playback stops
 * running, for example at the end of the track.
 */
package com.selmelio.t_culturecenter.activity.multimedia;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.SeekBar;

/**
 * Streams one audio url and keeps a SeekBar at the playback position.
 * playUrl prepares synchronously, so play() may follow it at once. The owner may replace the
 * completion listener of mediaPlayer; this class does not use it.
 */
public class Player {

	private static final String TAG = "Player";
	/** ms between two progress updates */
	private static final int UPDATE_INTERVAL = 1000;

	public MediaPlayer mediaPlayer;
	private SeekBar mSkbProgress;
	/**
	 * Bound to the main looper, so progress updates run on the UI thread whichever thread builds
	 * the Player.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());
	/** true once a data source is prepared; start, pause and seek are only valid then */
	private boolean mPrepared = false;
	/** true after stop() released the media player */
	private boolean mReleased = false;

	/**
	 * Posted every UPDATE_INTERVAL ms while playing: progress = max * position / duration.
	 */
	private Runnable mUpdateProgress = new Runnable() {
		@Override
		public void run() {
			if (!mPrepared || mReleased) {
				return;
			}
			try {
				if (mediaPlayer.isPlaying()) {
					// Skipped while the user holds the thumb, so a drag is not overwritten;
					// polling goes on regardless.
					if (!mSkbProgress.isPressed()) {
						updateProgress();
					}
					// Reposted only while playing, so after completion or an outside pause the
					// loop stops until play is called again.
					mHandler.postDelayed(this, UPDATE_INTERVAL);
				}
			} catch (IllegalStateException e) {
				Log.e(TAG, "progress update failed", e);
			}
		}
	};

	public Player(SeekBar skbProgress) {
		mSkbProgress = skbProgress;
		createMediaPlayer();
	}

	private void createMediaPlayer() {
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mPrepared = false;
		mReleased = false;
	}

	/**
	 * Loads url and prepares it synchronously. On failure the player stays unprepared and play()
	 * does nothing.
	 */
	public void playUrl(String url) {
		mHandler.removeCallbacks(mUpdateProgress);
		if (mReleased) {
			// stop() released the old player; a new one has no completion listener of the owner
			createMediaPlayer();
		}
		mPrepared = false;
		try {
			// reset returns the player to its idle state, so a new url can be loaded into the same
			// player.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(url);
			mediaPlayer.prepare();
			mPrepared = true;
			mSkbProgress.setProgress(0);
			mSkbProgress.setSecondaryProgress(0);
		} catch (Exception e) {
			// Catches the IOException, IllegalArgumentException and IllegalStateException that
			// loading can throw; all of them leave mPrepared false.
			Log.e(TAG, "cannot prepare " + url, e);
		}
	}

	public void play() {
		if (!mPrepared || mReleased) {
			return;
		}
		try {
			if (!mediaPlayer.isPlaying()) {
				mediaPlayer.start();
			}
			// Removing first keeps a single update loop when play is called repeatedly.
			mHandler.removeCallbacks(mUpdateProgress);
			mHandler.post(mUpdateProgress);
		} catch (IllegalStateException e) {
			Log.e(TAG, "cannot start", e);
		}
	}

	public void pause() {
		mHandler.removeCallbacks(mUpdateProgress);
		if (!mPrepared || mReleased) {
			return;
		}
		try {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
			}
		} catch (IllegalStateException e) {
			Log.e(TAG, "cannot pause", e);
		}
	}

	/**
	 * Stops playback and releases the media player and the progress updates. Safe to call on a
	 * player that never played, and more than once.
	 */
	public void stop() {
		mHandler.removeCallbacks(mUpdateProgress);
		if (mReleased) {
			return;
		}
		try {
			if (mPrepared && mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
		} catch (IllegalStateException e) {
			Log.e(TAG, "cannot stop", e);
		}
		// Released whether or not it was playing; mReleased then keeps every later call away from
		// it.
		mediaPlayer.release();
		mPrepared = false;
		mReleased = true;
	}

	private void updateProgress() {
		int duration = mediaPlayer.getDuration();
		// getDuration gives -1 when the length is unknown, and that case sets no progress.
		if (duration > 0) {
			int position = mediaPlayer.getCurrentPosition();
			// long arithmetic avoids int overflow: max 1000 times a position of 3,000,000 ms
			// exceeds the int range; for example 1000 * 90,000 / 180,000 = 500.
			long max = mSkbProgress.getMax();
			mSkbProgress.setProgress((int) (max * position / duration));
		}
	}
}
