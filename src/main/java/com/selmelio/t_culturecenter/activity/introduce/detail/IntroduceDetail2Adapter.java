/*
 * Adapts a list of item maps so every row uses the same web-page layout, building each row's
 * holder with the num given at construction so the page receives it after every load.
 */
package com.selmelio.t_culturecenter.activity.introduce.detail;

import android.content.Context;
import android.view.View;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseWebAdapter;

public class IntroduceDetail2Adapter extends BaseWebAdapter{
	String num;
	public IntroduceDetail2Adapter(Context context,String num) {
		super(context);
		// Kept so each new row holder can pass it on to the page's setNum function.
		this.num=num;
	}

	@Override
	public int getCount() {
		return mListItems.size();
	}
	@Override
	protected View SetOneListView(int position, View v) {
		getItemViewType(position);
		// A null v means there is no view to reuse, so a fresh layout and holder are made;
		// otherwise the holder is read back from the view's tag.
		if (v == null) {
			v = mLayoutInflater.inflate(R.layout.item_introduce_detail, null);
			mOneView = new IntroduceDetail2OneItem(v,num);
		} else {
			mOneView = (IntroduceDetail2OneItem) v.getTag();
		}
		return v;
	}

}
