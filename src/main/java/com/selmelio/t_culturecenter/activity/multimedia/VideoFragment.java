/*
 * Video page of the tab pager that narrows loaded items to those whose "video_speaker" equals the
 * chosen label. It receives the shared ExchangePopwindow through its constructor and exposes
 * mTypeItems through getTypeItems for the host's choose-text handler. A popup pick stores the
 * label in mShowText. refreshValue then rebuilds the adapter from matching items, or defers to the
 * base class for "全部". Refreshes run on view creation, on resume and after the animation.
 */
package com.selmelio.t_culturecenter.activity.multimedia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selmelio.t_culturecenter.R;
import com.selmelio.t_culturecenter.SerializableMap;
import com.selmelio.t_culturecenter.activity.multimedia.videodetail.VideoDetailActivity;
import com.xy.base.BaseListViewFragment;
import com.xy.popup.ExchangePopwindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Video page of the tab pager. It filters loaded items by "video_speaker" using labels from
 * mTypeItems, which VideoWebList refills with "全部" and each distinct speaker.
 */
public class VideoFragment extends BaseListViewFragment {

	private ExchangePopwindow mExcangePopwindow;

	private List<String> mTypeItems = new ArrayList<String>();

	private String mShowText = "全部";

	/**
	 * excangePopwindow must be non-null, since setListener dereferences it.
	 */
	public VideoFragment(ExchangePopwindow excangePopwindow) {
		super();
		mExcangePopwindow = excangePopwindow;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_video_list, null);
		// With mShowText still "全部", this first call goes straight to the base refresh.
		refreshValue();
		return mView;
	}

	@Override
	protected void setAdapter() {
		mAdapter = new VideoListAdapter(mActivity);
	}

	@Override
	protected void findViewById() {

		super.findViewById();

	}

	@Override
	protected void setListener() {
		super.setListener();
		mExcangePopwindow
				.setOnPopupClickListener(new ExchangePopwindow.OnPopupClickListener() {

					@Override
					public void Click(int index) {
						// index refers to the popup's list, which the host sets from getTypeItems,
						// so it lines up with mTypeItems.
						mShowText = mTypeItems.get(index).toString();
						refreshValue();

					}
				});
	}

	@Override
	public void refreshValue() {
		if ("全部".equals(mShowText)) {
			super.refreshValue();
		} else {
			List<Map<String, String>> filteredItems = new ArrayList<Map<String, String>>();
			for (int i = 0; i < mListItems.size(); i++) {

				Map<String, String> itemMap = mListItems.get(i);
				// Exact match on "video_speaker"; items lacking the key are dropped. For mShowText
				// "A", only maps whose speaker is "A" stay.
				if (mShowText.equals(itemMap.get("video_speaker"))) {
					filteredItems.add(itemMap);
				}
			}
			mAdapter.setListItems(filteredItems);
			mAdapter.notifyDataSetChanged();
			super.refreshFinish();
		}
	}

	@Override
	protected void initWebData() {
		// Passes mTypeItems itself, the same list getTypeItems returns.
		mBaseWebData = new VideoWebList(mActivity, mTypeItems);
	}

	@Override
	protected void AnimationEnd() {
		refreshValue();
		super.AnimationEnd();
	}

	@Override
	public void onResume() {
		// Reapplies the current filter each time the page returns to the foreground.
		super.onResume();
		refreshValue();
	}

	/**
	 * Returns the live field, not a copy; the host hands it straight to setListItems.
	 */
	public List<String> getTypeItems() {
		return mTypeItems;
	}
	/**
	 * Same launch as Video2Fragment.setOnClick; VideoOneItem calls this one for row taps.
	 */
	public static void setOnClick(Context context, Map<String, String> itemmap) {
		Intent intent = new Intent();
		intent.setClass(context, VideoDetailActivity.class);
		Bundle bundle = new Bundle();
		SerializableMap serializableMap = new SerializableMap();
		serializableMap.setMap(itemmap);
		bundle.putSerializable("video_detail", serializableMap);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
}
