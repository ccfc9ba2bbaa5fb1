/*
 * Binds each audio entry to a row of list_audio_item, and each row is driven by an AudioOneItem. A
 * tap on one row pauses every other row, so only one track plays at a time.
 */
package com.selmelio.t_culturecenter.activity.multimedia;

import android.content.Context;
import android.view.View;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseOneView;
import com.xy.base.BaseWebAdapter;

public class AudioListAdapter extends BaseWebAdapter{
	private Context mContext;

	public AudioListAdapter(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public int getCount() {
		return mListItems.size();
	}

	@Override
	protected View SetOneListView(int position, View convertView) {
		getItemViewType(position);

		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.list_audio_item,
					null);
			// Each new row builds its own AudioOneItem, and with it its own Player; a recycled row
			// takes its AudioOneItem back from the view's tag.
			mOneView = new AudioOneItem(convertView, mContext);
		}else {
			mOneView = (AudioOneItem) convertView.getTag();
		}
		((AudioOneItem) mOneView)
				.setOnClick(new AudioOneItem.OnClick() {

					@Override
					public void onClick(AudioOneItem item) {
						// This callback runs before the tapped row toggles itself, so every other
						// row in mOneViewList is paused and shows the start icon first.
						for (BaseOneView baseV : mOneViewList) {
							if (item != baseV) {
								((AudioOneItem) baseV).onPause();
								((AudioOneItem) baseV).getmIvStart().setImageResource(R.drawable.start);
							}
						}
					}
				});

		return convertView;
	}
}
