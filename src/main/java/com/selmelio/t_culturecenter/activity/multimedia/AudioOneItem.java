/*
 * One audio row that shows an item's title, id and picture and plays its track with a row-owned
 * Player. The first tap loads the item's video_link, and later taps switch between play and pause.
 * The first and isPlay flags decide what a tap does. Completion, onPause and rebinding to another
 * item reset them. The seek bar moves the playback position in milliseconds of the track.
 */
package com.selmelio.t_culturecenter.activity.multimedia;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.selmelio.t_culturecenter.ApplicationUtil;
import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseOneView;

import java.util.List;
import java.util.Map;

public class AudioOneItem extends BaseOneView implements
		android.view.View.OnClickListener {

	private OnClick onClick;
	private int mVoicePosition;
	private TextView mTvTitle;
	private TextView mTvID;
	private NetworkImageView mIvImage;
	private ImageView mIvStart;
	private SeekBar mSbProgress;
	private Player player;// 自定义的播放器
	Map<String, String> itemMap;// 一条列表项
	private boolean isPrepare = false; // 标识是否已经准备播放
	/**
	 * True until this row's link is loaded into the player. Playback completion, or binding the
	 * row to another item, sets it true again, so the next tap loads the track anew.
	 */
	private boolean first = true;
	/**
	 * Set by a tap that starts playback; onStart resumes only when it is true, and pausing or
	 * completion clears it.
	 */
	public boolean isPlay = false;

	private Context context;

	public AudioOneItem(View view, Context context) {
		super(view);
		this.context = context;
		findViewById();
	}

	// 确定控件
	@Override
	protected void findViewById() {
		super.findViewById();
		mTvTitle = (TextView) mView.findViewById(R.id.tv_audio_title);
		mTvID = (TextView) mView.findViewById(R.id.tv_id);
		mIvImage = (NetworkImageView) mView.findViewById(R.id.iv_audio_pic);
		mIvStart = (ImageView) mView.findViewById(R.id.iv_start);
		mSbProgress = (SeekBar) mView.findViewById(R.id.sb_progress);
		mIvStart.setOnClickListener(this);
		mSbProgress.setOnSeekBarChangeListener(new SeekBarChangeEvent());
		// The Player is given the seek bar, and its mediaPlayer gets the completion listener set
		// below.
		player = new Player(mSbProgress);
		// Completion shows the start icon, makes the next tap load the track again, and clears
		// isPlay so that tap plays rather than pauses.
		player.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mIvStart.setImageResource(R.drawable.start);
				first = true;
				isPlay = false;
			}
		});
	}

	// 设置文字及背景
	@Override
	public void SetValue(List<Map<String, String>> mListItems, int position) {
		Map<String, String> map = mListItems.get(position);// 获取每一条的map
		// A row reused for another item stops the old track; its next tap loads this item's.
		if (map != itemMap) {
			onPause();
			mIvStart.setImageResource(R.drawable.start);
			first = true;
		}
		itemMap = map;// 将一条数据的map保存到itemMap
		// Title and id are set only when their keys exist; otherwise the TextViews keep whatever
		// text the row showed before.
		if (map.containsKey("video_title"))
			mTvTitle.setText(map.get("video_title"));
		if (map.containsKey("audio_id"))
			mTvID.setText("【" + map.get("audio_id") + "】");
		// The picture loads through the app-wide image loader only when "video_pic" is non-null.
		if (map.get("video_pic") != null) {
			mIvImage.setImageUrl(map.get("video_pic"), ApplicationUtil.getInstance()
					.getImageLoader());
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		player.pause();
		isPlay = false;
	}

	@Override
	public void onDispose() {
		super.onDispose();
		player.stop();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Resumes only a row that was playing when it was paused.
		if (isPlay)
			player.play();
	}

	// 点击事件
	@Override
	public void onClick(View v) {
		// The adapter's callback runs first, so other rows stop before this one starts.
		if (onClick != null)
			onClick.onClick(this);
		// first is cleared even when there is no "video_link", so later taps don't look for a link
		// again until it is reset.
		if (first) {
			if (itemMap.containsKey("video_link")) {
				String mp3Link = itemMap.get("video_link");
				player.playUrl(mp3Link);
			}
			first = false;
		}

		// Toggles on the isPlay flag, not on the player's own state, so the icon and the flag
		// always change together.
		if (isPlay == false) {
			mIvStart.setImageResource(R.drawable.pause);
			player.play();// 播放

			isPlay = true;
		} else {
			mIvStart.setImageResource(R.drawable.start);
			player.pause();// 暂停

			isPlay = false;
		}
	}

	public void setPlay(boolean isPlay) {
		this.isPlay = isPlay;
	}

	public interface OnClick {
		void onClick(AudioOneItem view);
	}

	public void setOnClick(OnClick onClick) {
		this.onClick = onClick;
	}

	public ImageView getmIvStart() {
		return mIvStart;
	}

	// 进度条处理
	class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
		int progress;

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Converts bar units to milliseconds, multiplying before dividing to keep integer
			// precision: progress 50, max 100 and duration 200000 give 100000.
			this.progress = progress * player.mediaPlayer.getDuration()
					/ seekBar.getMax();
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// seekTo()的参数是相对与影片时间的数字，而不是与seekBar.getMax()相对的数字
			player.mediaPlayer.seekTo(progress);
		}
	}
}
