/*
 * Standalone list fragment of on-demand videos that narrows the loaded items by each item's
 * "video_Type" value. setTitle fills mTypeItems with fixed labels and creates the popup;
 * setListener uses that popup, so setTitle must run first. A popup pick sets mShowText, and
 * refreshValue either defers to the base class for "全部" or rebuilds the adapter from matching
 * items. Item taps open VideoDetailActivity through setOnClick.
 */
package com.selmelio.t_culturecenter.activity.multimedia;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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

public class Video2Fragment extends BaseListViewFragment {

	private ExchangePopwindow mExcangePopwindow;
	private List<String> mTypeItems = new ArrayList<String>();
	private String mShowText = "全部";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_video_list2, null);
		return mView;
	}

	@Override
	protected void setAdapter() {
		mAdapter = new VideoListAdapter(mActivity);
	}

	@Override
	protected void setTitle() {
		super.setTitle();
		mBaseTitle.setTitle("视频点播");
		mBaseTitle.setBackButton(R.drawable.title_press_list,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						((VideoActivity) getActivity()).sm.toggle(); // 用activity的sm变量来切换左边栏的显示和隐藏
					}
				});
		// A label's position here is the index the popup reports, which Click maps back to a
		// label; the list is appended to, not cleared, on each call.
		String types[] = { "全部", "文博讲堂", "美术讲堂", "音乐讲堂", "海津讲坛", "数字图书馆深度游", "科普讲堂",
				"表演艺术讲堂", "其他讲座系列" };
		for (int i = 0; i < types.length; i++) {
			mTypeItems.add(types[i]);
		}
		mBaseTitle.setChooseText();
		mExcangePopwindow = new ExchangePopwindow(mTitleView,
				mBaseTitle.mMediaChoose);
		// This handler always shows the same fixed list of labels.
		mBaseTitle.setChooseText(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				mExcangePopwindow.setListItems(mTypeItems);
				mExcangePopwindow.setListener();
				mExcangePopwindow.showPopdownWindow(view);

				Drawable nav_up = getResources().getDrawable(R.drawable.sxt);
				nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
						nav_up.getMinimumHeight());
				mBaseTitle.mMediaChoose.setCompoundDrawables(null, null,
						nav_up, null);
			}
		});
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
						// index is a position in mTypeItems; for example index 2 selects "美术讲堂",
						// and only items of that type stay listed.
						mShowText = mTypeItems.get(index).toString();
						refreshValue();

					}
				});

	}

	@Override
	public void refreshValue() {
		// "全部" means no filter, so the base refresh handles the full list.
		if ("全部".equals(mShowText)) {
			super.refreshValue();
		} else {
			// Matching is exact string equality on "video_Type"; items without the key never
			// match. With types [美术讲堂, 科普讲堂, 美术讲堂] and mShowText "美术讲堂", the adapter gets items 0
			// and 2.
			List<Map<String, String>> filteredItems = new ArrayList<Map<String, String>>();
			for (int i = 0; i < mListItems.size(); i++) {

				Map<String, String> itemMap = mListItems.get(i);
				if (mShowText.equals(itemMap.get("video_Type"))) {
					filteredItems.add(itemMap);
				}
			}
			// Only the adapter's list is replaced; mListItems stays whole, so the next choice
			// still filters from every loaded item.
			mAdapter.setListItems(filteredItems);
			mAdapter.notifyDataSetChanged();
			// On this path it is called in place of the base refreshValue.
			super.refreshFinish();
		}
	}

	@Override
	protected void initWebData() {
		mBaseWebData = new VideoWebList(mActivity);
	}

	/**
	 * Reapplies the current filter before the base class finishes its animation handling.
	 */
	@Override
	protected void AnimationEnd() {
		refreshValue();
		super.AnimationEnd();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * A Bundle holds only serializable or parcelable values, so the item map travels inside a
	 * SerializableMap under "video_detail".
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
