/*
 * Shows the audio list and narrows it in two ways: by the speaker picked in a popup, or by text
 * typed in a search box. AudioWebList fills the base class's mListItems and also rebuilds
 * mTypeItems, the speaker choices it gives to the popup. A popup choice stores the speaker in
 * mShowText and calls refreshValue, which filters the rows by that speaker. Typing in the box
 * filters by title or id instead, and sets searchFlag so that refreshValue does nothing until the
 * box is empty again.
 */
package com.selmelio.t_culturecenter.activity.multimedia;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseListViewFragment;
import com.xy.popup.ExchangePopwindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AudioFragment extends BaseListViewFragment {
	private EditText edit;
	//弹出列表的选项
	private List<String> mTypeItems = new ArrayList<String>();
	// 显示当前的条件
	private String mShowText = "全部";
	/**
	 * True while the search box holds text, which makes refreshValue return at once; a popup
	 * choice clears it first so its speaker filter still applies.
	 */
	private boolean searchFlag = false;
	private ExchangePopwindow mExcangePopwindow;

	/**
	 * The popup comes from TabMultiMediaAdapter; this class listens for its clicks, and the same
	 * object is passed to AudioWebList, which sets its items.
	 */
	public AudioFragment(ExchangePopwindow popwindow) {
		mExcangePopwindow = popwindow;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_audio_list, null);

		return mView;
	}

	@Override
	protected void findViewById() {
		super.findViewById();
		edit = (EditText) mView.findViewById(R.id.edit);
		mExcangePopwindow.setOnPopupClickListener(new ExchangePopwindow.OnPopupClickListener() {
			@Override
			public void Click(int index) {
				// The index lines up with mTypeItems because AudioWebList gives this same list to
				// the popup; with items ["全部", "A", "B"], index 2 sets mShowText to "B".
				mShowText = mTypeItems.get(index).toString();
				searchFlag = false;
				AudioFragment.this.refreshValue();
			}
		});
	}

	@Override
	protected void setAdapter() {
		mAdapter = new AudioListAdapter(mActivity);
	}

	@Override
	protected void initWebData() {
		mBaseWebData = new AudioWebList(mActivity, mTypeItems,mExcangePopwindow);
	}

	@Override
	public void refreshValue() {
		if (!searchFlag) {
			// Keeps only rows whose "video_speaker" equals the chosen speaker, and ends the
			// refresh without reloading; the first entry instead goes to the base refresh.
			if (!"全部".equals(mShowText)) {
				List<Map<String, String>> filteredItems = new ArrayList<Map<String, String>>();
				for (int i = 0; i < mListItems.size(); i++) {
					Map<String, String> itemMap = mListItems.get(i);
					if (mShowText.equals(itemMap.get("video_speaker")))
						filteredItems.add(itemMap);
				}
				mAdapter.setListItems(filteredItems);
				mAdapter.notifyDataSetChanged();
				super.refreshFinish();
			} else {
				super.refreshValue();
			}
		}
	}

	@Override
	protected void setListener() {
		super.setListener();
		edit.addTextChangedListener(new watcher());
	}

	public List<String> getTypeItems() {
		return mTypeItems;
	}

	class watcher implements TextWatcher {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Matches on substrings: typing "12" keeps a row with audio_id "0123". Pull refresh is
			// turned off so that a reload can't replace the filtered rows; clearing the box turns
			// it back on and reapplies the speaker filter.
			if (s.length() != 0) {
				searchFlag = true;
				List<Map<String, String>> filteredItems = new ArrayList<Map<String, String>>();
				for (int i = 0; i < mListItems.size(); i++) {
					Map<String, String> itemMap = mListItems.get(i);
					String title = itemMap.get("video_title"), id = itemMap.get("audio_id");
					// && binds tighter than ||, so a row matches if either field is non-null and
					// contains the text.
					if (title != null && title.contains(s.toString())
							|| id != null && id.contains(s.toString()))
						filteredItems.add(itemMap);
				}
				mAdapter.setListItems(filteredItems);
				mAdapter.notifyDataSetChanged();
				mListView.setPullRefreshEnable(false);
			} else {
				searchFlag = false;
				mListView.setPullRefreshEnable(true);
				refreshValue();
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}
}
